/*
 * Wraps a long id in its own type by delegating to LongIdentity.
 */
package com.brivitra.domain.payment.orderpay.model;

import com.brivitra.dddbase.LongIdentity;

public class OrderRefundThirdId extends LongIdentity {
	public OrderRefundThirdId(long id) {
		super(id);
	}
}
