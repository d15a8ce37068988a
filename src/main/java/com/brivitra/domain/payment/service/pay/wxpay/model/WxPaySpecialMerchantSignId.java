/*
 * Special merchant sign id; wraps a long through the LongIdentity constructor.
 */
package com.brivitra.domain.payment.service.pay.wxpay.model;

import com.brivitra.dddbase.LongIdentity;

public class WxPaySpecialMerchantSignId extends LongIdentity  {

    public WxPaySpecialMerchantSignId(long id) {
        super(id);
    }
}
