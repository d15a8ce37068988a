/*
 * Wraps a long id as a distinct type for online registration records.
 */
package com.brivitra.domain.application.model;

import com.brivitra.dddbase.LongIdentity;

/** 
* @menu 线上注册信息
*/
public class MerchantRegisterId extends LongIdentity {

	public MerchantRegisterId(long id){
		super(id);
	}
}
