/*
 * Typed long id for goods-tag records; the value goes straight to the LongIdentity constructor.
 */
package com.brivitra.domain.payment.service.pay.wxpay.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * @description: WxPayGoodsTag表的id
 */
public class WXPayGoodsTagId extends LongIdentity {

    public WXPayGoodsTagId(long id) {
        super(id);
    }


}
