/*
 * Typed long identity, so the compiler rejects passing a different id type.
 */
package com.brivitra.domain.payment.orderpay.model;

import com.brivitra.dddbase.LongIdentity;

public class OrderRefundId extends LongIdentity {
	public OrderRefundId(long id) {
		super(id);
	}
}
