/*
 * Holds one tag name attached to a goods record by its goods id.
 */
package com.brivitra.applets.dao.model;

import lombok.Data;

/**
 * 景区商品标签（表 in_scenic_goods_tag）
 */
@Data
public class InScenicGoodsTag {

    private Long id;

    private Long goodsId;

    private String tagName;
}
