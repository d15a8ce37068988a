/*
 * Wraps a long id as a distinct type for open application records.
 */
package com.brivitra.domain.application.model;

import com.brivitra.dddbase.LongIdentity;

/** 
* @description 开放应用信息Id
* @menu 开放应用信息Id
*/
public class OpenApplicationId extends LongIdentity {

	public OpenApplicationId(long id){
		super(id);
	}
}
