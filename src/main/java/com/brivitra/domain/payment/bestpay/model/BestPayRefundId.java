/*
 * Typed long identity for refunds, constructed by handing the id to LongIdentity.
 */
package com.brivitra.domain.payment.bestpay.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 翼支付退款ID
 */
public class BestPayRefundId extends LongIdentity {

    public BestPayRefundId(long id) {
        super(id);
    }
}
