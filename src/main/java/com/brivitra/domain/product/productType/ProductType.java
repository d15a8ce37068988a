/*
 * Product category entity keyed by ProductTypeId, holding a name, a sort number and two
 * timestamps. The constructor fixes all of them, getters are the only way to read them, and the
 * constructor sets no identity.
 */
package com.brivitra.domain.product.productType;

import com.brivitra.dddbase.Entity;

import java.util.Date;

public class ProductType extends Entity<ProductTypeId> {

    private String name;

    private Integer sort;

    private Date createTime;

    private Date updateTime;

    public String getName() {
        return name;
    }

    public Integer getSort() {
        return sort;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public ProductType(String name, Integer sort, Date createTime, Date updateTime) {
        this.name = name;
        this.sort = sort;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
