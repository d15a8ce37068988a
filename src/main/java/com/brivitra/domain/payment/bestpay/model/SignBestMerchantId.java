/*
 * Separate long identity type, so this id cannot be mixed with the others.
 */
package com.brivitra.domain.payment.bestpay.model;

import com.brivitra.dddbase.LongIdentity;

public class SignBestMerchantId extends LongIdentity {
    public SignBestMerchantId(long id) {
        super(id);
    }
}
