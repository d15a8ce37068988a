/*
 * Wraps a long id as a distinct type for records of responses returned after merchant
 * registration.
 */
package com.brivitra.domain.application.model;

import com.brivitra.dddbase.LongIdentity;

/** 
* @description 记录商户注册返回信息
* @menu 记录商户注册返回信息Id
*/
public class MerchantRegisterReturnBackrId extends LongIdentity {

	public MerchantRegisterReturnBackrId(long id) {
		super(id);
	}
}
