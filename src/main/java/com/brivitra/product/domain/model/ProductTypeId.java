/*
 * Typed long key identifying a product type.
 */
package com.brivitra.product.domain.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 产品类型Id
 */
public class ProductTypeId extends LongIdentity {

	public ProductTypeId(long value) {
		super(value);
	}
	
}
