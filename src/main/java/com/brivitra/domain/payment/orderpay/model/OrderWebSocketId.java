/*
 * Gives a long id its own type so it cannot mix with others.
 */
package com.brivitra.domain.payment.orderpay.model;

import com.brivitra.dddbase.LongIdentity;

public class OrderWebSocketId extends LongIdentity {
	public OrderWebSocketId(long id) {
		super(id);
	}
}
