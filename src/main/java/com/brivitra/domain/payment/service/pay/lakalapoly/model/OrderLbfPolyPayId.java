/*
 * Wraps a long as an OrderLbfPolyPayId, handing the value unchanged to the LongIdentity
 * constructor.
 */
package com.brivitra.domain.payment.service.pay.lakalapoly.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 拉卡拉分期订单id
 *
 */
public class OrderLbfPolyPayId extends LongIdentity {
    public OrderLbfPolyPayId(long id) {
        super(id);
    }
}
