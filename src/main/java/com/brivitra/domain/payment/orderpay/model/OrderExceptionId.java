/*
 * Typed long identity; the separate class keeps it from mixing with other ids.
 */
package com.brivitra.domain.payment.orderpay.model;

import com.brivitra.dddbase.LongIdentity;

public class OrderExceptionId extends LongIdentity {
	public OrderExceptionId(long id) {
		super(id);
	}
}
