/*
 * Wraps a long id as a distinct type for records of invoice data sent to a third party.
 */
package com.brivitra.domain.application.model;

import com.brivitra.dddbase.LongIdentity;

/** 
* @description 发送第三方发票信息
* @menu 发送第三方发票信息Id 
*/
public class OrderInvoiceThirdId extends LongIdentity{

	public OrderInvoiceThirdId(long id) {
		super(id);
	}
}
