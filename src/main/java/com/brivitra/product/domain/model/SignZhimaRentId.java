/*
 * Typed long key for a SignZhimaRent application record.
 */
package com.brivitra.product.domain.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * SignZhimaRentId 商户信用租申请信息Id
 */
public class SignZhimaRentId extends LongIdentity {
	public SignZhimaRentId(long value) {
		super(value);
	}
}
