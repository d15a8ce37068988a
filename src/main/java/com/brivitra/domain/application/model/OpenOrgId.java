/*
 * Wraps a long id as a distinct type for organization records.
 */
package com.brivitra.domain.application.model;

import com.brivitra.dddbase.LongIdentity;

/** 
* @menu 机构信息表id
*/
public class OpenOrgId extends LongIdentity {

	public OpenOrgId(long id){
		super(id);
	}
}
