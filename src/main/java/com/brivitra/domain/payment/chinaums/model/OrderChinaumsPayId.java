/*
 * Typed long identifier for an order's Chinaums payment record, built on LongIdentity.
 */
package com.brivitra.domain.payment.chinaums.model;

import com.brivitra.dddbase.LongIdentity;

public class OrderChinaumsPayId extends LongIdentity {
    public OrderChinaumsPayId(long id) {
        super(id);
    }
}
