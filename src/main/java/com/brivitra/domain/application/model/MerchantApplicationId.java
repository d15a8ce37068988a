/*
 * Wraps a long id as a distinct type for merchant application records.
 */
package com.brivitra.domain.application.model;

import com.brivitra.dddbase.LongIdentity;

/** 
* @description 商户申请信息
* @menu 商户申请信息entity性ID
*/
public class MerchantApplicationId extends LongIdentity {

	public MerchantApplicationId(long id) {
		super(id);
	}

}
