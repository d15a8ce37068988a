/*
 * Wraps a long as an OrderLBFRepaymentId, handing the value unchanged to the LongIdentity
 * constructor.
 */
package com.brivitra.domain.payment.service.pay.installment.model;

import com.brivitra.dddbase.LongIdentity;

/**
 *  乐百分销账话单表 id
 *
 */
public class OrderLBFRepaymentId extends LongIdentity {
    public OrderLBFRepaymentId(long id) {
        super(id);
    }
}
