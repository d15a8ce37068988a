/*
 * Typed long identifier for a BestPay refund record, passed unchanged to the LongIdentity
 * constructor.
 */
package com.brivitra.domain.payment.service.pay.bestpay.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 翼支付退款信息Id
 */
public class BestPayRefundId extends LongIdentity {

    /**
     *
     * 翼支付退款信息Id
     */
    public BestPayRefundId(long id) {
        super(id);
    }

}
