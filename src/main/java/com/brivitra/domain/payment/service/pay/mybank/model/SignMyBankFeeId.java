/*
 * Wraps a long as a SignMyBankFeeId by passing it unchanged to LongIdentity.
 */
package com.brivitra.domain.payment.service.pay.mybank.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 网商费率
 *
 */
public class SignMyBankFeeId extends LongIdentity {
    public SignMyBankFeeId(long id) {
        super(id);
    }
}
