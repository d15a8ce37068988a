/*
 * Wraps a long as an OrderReturnBackId by passing it unchanged to LongIdentity.
 */
package com.brivitra.domain.payment.service.pay.merchant.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 退单id
 *
 */
public class OrderReturnBackId extends LongIdentity {
    public OrderReturnBackId(long id) {
        super(id);
    }
}
