/*
 * Domain entity pairing a tag name with the goods it labels; only the constructor sets these
 * values, and generated getters read them.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.dddbase.Entity;
import lombok.Getter;

@Getter
public class ScenicGoodsTag extends Entity<ScenicGoodsTagId> {
    /**
     * 商品id
     */
    private ScenicGoodsId goodsId;
    /**
     * 标签名
     */
    private String tagName;

    public ScenicGoodsTag(ScenicGoodsId goodsId, String tagName) {
        this.goodsId = goodsId;
        this.tagName = tagName;
    }
}
