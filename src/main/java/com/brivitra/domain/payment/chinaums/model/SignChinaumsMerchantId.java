/*
 * Typed long identifier for a Chinaums merchant signing record, built on LongIdentity.
 */
package com.brivitra.domain.payment.chinaums.model;

import com.brivitra.dddbase.LongIdentity;

public class SignChinaumsMerchantId extends LongIdentity {
    public SignChinaumsMerchantId(long id) {
        super(id);
    }
}
