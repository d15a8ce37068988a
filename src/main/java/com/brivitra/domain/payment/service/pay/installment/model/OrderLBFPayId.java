/*
 * Wraps a long as an OrderLBFPayId by passing it unchanged to LongIdentity.
 */
package com.brivitra.domain.payment.service.pay.installment.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 乐百分支付订单 id
 *
 */
public class OrderLBFPayId extends LongIdentity {
    public OrderLBFPayId(long id) {
        super(id);
    }
}
