/*
 * Holds a merchant-side product as an entity keyed by ProductId; it is filled once through its
 * constructor and read only through Lombok-generated getters, with no setters.
 */
package com.brivitra.merchantmodule.domain.product.product;

import com.brivitra.dddbase.Entity;
import com.brivitra.product.domain.model.ProductTypeId;
import lombok.Getter;

import java.util.Date;

@Getter
public class Product extends Entity<ProductId> {

    private ProductTypeId productTypeId;

    private String name;

    private String image;

    private String detailUrl;

    private String description;

    private Date createTime;

    private Date updateTime;

    /**
     * Boxed Integer, so it can be null when no order value is given.
     */
    private Integer sort;

    private String productRouting;

    /**
     * Stores every argument as passed, with no null or range checks; it does not pass an id to
     * Entity.
     */
    public Product(ProductTypeId productTypeId, String name, String image, String detailUrl, String description, Date createTime, Date updateTime, Integer sort, String productRouting) {
        this.productTypeId = productTypeId;
        this.name = name;
        this.image = image;
        this.detailUrl = detailUrl;
        this.description = description;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.sort = sort;
        this.productRouting = productRouting;
    }
}
