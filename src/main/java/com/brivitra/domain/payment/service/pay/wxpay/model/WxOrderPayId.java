/*
 * Order payment id; a distinct type, so sibling id classes can't be mixed up.
 */
package com.brivitra.domain.payment.service.pay.wxpay.model;

import com.brivitra.dddbase.LongIdentity;

public class WxOrderPayId extends LongIdentity {

    public WxOrderPayId(long id) {
        super(id);
    }
}
