/*
 * Wraps a long key as the identity of DecryptDiscountCard records.
 */
package com.brivitra.domain.market.decryptDiscountCard.model;

import com.brivitra.dddbase.LongIdentity;

public class DecryptDiscountCardId extends LongIdentity {
	public DecryptDiscountCardId(long id) {
		super(id);
	}
}
