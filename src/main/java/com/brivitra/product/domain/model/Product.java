/*
 * Entity describing a catalogue product: its type, name, image, detail URL, description, sort
 * value and routing string, plus creation and update times. All fields are set once in the
 * constructor and read through Lombok getters, while the id is assigned through Entity.
 */
package com.brivitra.product.domain.model;

import com.brivitra.dddbase.Entity;
import lombok.Getter;

import java.util.Date;

@Getter
public class Product extends Entity<ProductId>{
    private ProductTypeId productTypeId;
    private String productName;
    private String image;
    private String detailUrl;
    private String description;
    private Date createTime;
    private Date updateTime;
    private Integer sort;
    private String productRouting;

    public Product(ProductTypeId productTypeId, String productName, String image, String detailUrl, String description, Date createTime, Date updateTime, Integer sort, String productRouting) {
        this.productTypeId = productTypeId;
        this.productName = productName;
        this.image = image;
        this.detailUrl = detailUrl;
        this.description = description;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.sort = sort;
        this.productRouting = productRouting;
    }
}
