/*
 * Typed long identity whose constructor only forwards the value to LongIdentity.
 */
package com.brivitra.domain.payment.orderpay.model;

import com.brivitra.dddbase.LongIdentity;

public class OrderWXRefundId extends LongIdentity {
	public OrderWXRefundId(long id) {
		super(id);
	}
}
