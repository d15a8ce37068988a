/*
 * Wraps a long in a distinct identity type built through LongIdentity's constructor.
 */
package com.brivitra.domain.payment.orderpay.model;

import com.brivitra.dddbase.LongIdentity;

public class OrderPayId extends LongIdentity {
	public OrderPayId(long id) {
		super(id);
	}
}
