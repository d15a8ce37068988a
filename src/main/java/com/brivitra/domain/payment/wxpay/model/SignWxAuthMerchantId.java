/*
 * Wraps a long id in its own type for WeChat-authorised merchant signings.
 */
package com.brivitra.domain.payment.wxpay.model;

import com.brivitra.dddbase.LongIdentity;

public class SignWxAuthMerchantId extends LongIdentity {

    public SignWxAuthMerchantId(long id) {
        super(id);
    }

}
