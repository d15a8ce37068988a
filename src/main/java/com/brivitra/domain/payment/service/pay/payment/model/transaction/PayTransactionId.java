/*
 * Wraps a long as a pay transaction's identity by passing it to LongIdentity.
 */
package com.brivitra.domain.payment.service.pay.payment.model.transaction;

import com.brivitra.dddbase.LongIdentity;

/**
 * 支付交易流水号
 */
public class PayTransactionId extends LongIdentity {

    public PayTransactionId(long id) {
        super(id);
    }
}
