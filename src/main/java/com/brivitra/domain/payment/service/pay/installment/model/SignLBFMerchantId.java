/*
 * Wraps a long as a SignLBFMerchantId, handing the value unchanged to the LongIdentity
 * constructor.
 */
package com.brivitra.domain.payment.service.pay.installment.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 【乐百分】商家id
 *
 */
public class SignLBFMerchantId extends LongIdentity {
    public SignLBFMerchantId(long id) {
        super(id);
    }
}
