/*
 * Holds a product's catalogue data as an entity keyed by ProductId: its ProductTypeId link,
 * display texts, image and detail URL strings, a routing string, a sort number and two timestamps.
 * The constructor sets every field once, and afterwards they are only read through getters; no
 * method here changes them.
 */
package com.brivitra.domain.product.product;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.product.productType.ProductTypeId;

import java.util.Date;

public class Product extends Entity<ProductId> {

    private ProductTypeId productTypeId;

    private String name;

    private String image;

    private String detailUrl;

    private String description;

    private Date createTime;

    private Date updateTime;

    private Integer sort;

    private String productRouting;

    public ProductTypeId getProductTypeId() {
        return productTypeId;
    }

    public String getName() {
        return name;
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
     * No ProductId is taken or set here, so the identity has to be assigned separately. The Date
     * arguments are stored as given rather than copied, so the getters return those same
     * instances.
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
