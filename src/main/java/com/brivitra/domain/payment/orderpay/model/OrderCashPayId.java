/*
 * Gives a cash-payment order its own long id type, separate from other ids.
 */
package com.brivitra.domain.payment.orderpay.model;

import com.brivitra.dddbase.LongIdentity;

/*
现金支付订单id
 */
public class OrderCashPayId extends LongIdentity {
    public OrderCashPayId(long id) {
        super(id);
    }
}
