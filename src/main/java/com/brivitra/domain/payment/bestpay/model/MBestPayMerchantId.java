/*
 * Typed long identifier for a merchant, held by the LongIdentity base class.
 */
package com.brivitra.domain.payment.bestpay.model;

import com.brivitra.dddbase.LongIdentity;

public class MBestPayMerchantId extends LongIdentity {
    public MBestPayMerchantId(long id) {
        super(id);
    }
}
