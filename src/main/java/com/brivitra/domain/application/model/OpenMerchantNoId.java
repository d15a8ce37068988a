/*
 * Wraps a long id as a distinct type for open merchant records.
 */
package com.brivitra.domain.application.model;

import com.brivitra.dddbase.LongIdentity;

/** 
* @description 商户开放商户 
* @menu 商户开放商户信息id
*/
public class OpenMerchantNoId extends LongIdentity {

	public OpenMerchantNoId(long id) {
		super(id);
	}
}
