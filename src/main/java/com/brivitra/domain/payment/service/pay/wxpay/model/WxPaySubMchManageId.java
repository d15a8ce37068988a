/*
 * Sub-merchant management id, kept distinct from the other long-based id types.
 */
package com.brivitra.domain.payment.service.pay.wxpay.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * @description: 微信子商户管理id
 */
public class WxPaySubMchManageId extends LongIdentity {
    public WxPaySubMchManageId(long id) {
        super(id);
    }
}
