/*
 * Gives a long id its own type by passing it to LongIdentity.
 */
package com.brivitra.domain.payment.orderpay.model;

import com.brivitra.dddbase.LongIdentity;

public class OrderAliRefundId extends LongIdentity {
	public OrderAliRefundId(long id) {
		super(id);
	}
}
