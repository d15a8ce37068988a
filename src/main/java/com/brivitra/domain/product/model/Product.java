/*
 * Product data set once through the constructor and read through getters: type id, name, image,
 * detail link, description, timestamps, an Integer sort order and a routing string.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Entity;

import java.util.Date;

public class Product extends Entity<ProductId> {
    private ProductTypeId productTypeId;
    private String productName;
    private String image;
    private String detailUrl;
    private String description;
    private Date createTime;
    private Date updateTime;
    /**
     * Boxed, so it may be null; callers comparing sort values must handle that case.
     */
    private Integer sort;
    private String productRouting;

    public ProductTypeId getProductTypeId() {
        return productTypeId;
    }

    public String getProductName() {
        return productName;
    }

    public String getImage() {
        return image;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getDescription() {
        return description;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public Integer getSort() {
        return sort;
    }

    public String getProductRouting() {
        return productRouting;
    }

    /**
     * Assigns every argument as given with no checks; the entity id is not set here.
     */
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
