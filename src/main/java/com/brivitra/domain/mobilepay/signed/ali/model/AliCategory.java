/*
 * Category node holding a code, a name, required qualifications and a parentId that points to
 * another AliCategory, so categories form a tree. The fields are exposed only through getters, and
 * no code here assigns them.
 */
package com.brivitra.domain.mobilepay.signed.ali.model;

import com.brivitra.dddbase.Entity;

/**
 * 【聚合商户】支付宝目录表实体
 *
 */
public class AliCategory extends Entity<AliCategoryId> {


    /**
     * 支付宝目录编码 必填
     */
    private String cateCode;

    /**
     * 支付宝目录名称
     */
    private String cateName;

    /**
     * 父目录id
     */
    private AliCategoryId parentId;

    /**
     * 所需资质
     */
    private String cateNeed;

    /**
     * 需要其他资质类目
     */
    private String otherCateNeed;


    public String getCateCode() {
        return cateCode;
    }

    public String getCateName() {
        return cateName;
    }

    public AliCategoryId getParentId() {
        return parentId;
    }

    public String getCateNeed() {
        return cateNeed;
    }

    public String getOtherCateNeed() {
        return otherCateNeed;
    }

}
