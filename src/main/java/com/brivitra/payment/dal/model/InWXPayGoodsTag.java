/*
 * Row pairing a merchant id with a goodsTag string, read by WXPayGoodsTagCommonMapper.
 */
package com.brivitra.payment.dal.model;

import lombok.Data;

@Data
public class InWXPayGoodsTag {
    private Long id;
    private Long merchantId;
    private String goodsTag;
}
