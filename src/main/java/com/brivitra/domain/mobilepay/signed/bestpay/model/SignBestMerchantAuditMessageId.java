/*
 * Long-backed identity for audit messages, wrapping a primitive long.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

import com.brivitra.dddbase.LongIdentity;

public class SignBestMerchantAuditMessageId extends LongIdentity {

    public SignBestMerchantAuditMessageId(long id) {
        super(id);
    }
}
