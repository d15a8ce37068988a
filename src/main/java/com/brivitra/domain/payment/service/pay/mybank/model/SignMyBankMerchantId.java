/*
 * Wraps a long as a SignMyBankMerchantId, handing the value unchanged to the LongIdentity
 * constructor.
 */
package com.brivitra.domain.payment.service.pay.mybank.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 【网商】商家id
 *
 */
public class SignMyBankMerchantId extends LongIdentity {
    public SignMyBankMerchantId(long id) {
        super(id);
    }
}
