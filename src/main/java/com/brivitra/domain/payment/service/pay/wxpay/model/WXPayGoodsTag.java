/*
 * Entity pairing a merchant with its WeChat goods tag; the constructor takes both fields, and the
 * id is set afterwards.
 */
package com.brivitra.domain.payment.service.pay.wxpay.model;

import com.brivitra.dddbase.Entity;
import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 商户的微信商品标记（代金券、立减优惠的 goods_tag）
 */
@Getter
@AllArgsConstructor
public class WXPayGoodsTag extends Entity<WXPayGoodsTagId> {

    private Long merchantId;
    private String goodsTag;
}
