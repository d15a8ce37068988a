/*
 * Typed identity that wraps the long primary key of a MyBank signing record.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 网商银行签约商户id
 */
public class SignMyBankMerchantId extends LongIdentity {

    public SignMyBankMerchantId(long id) {
        super(id);
    }
}
