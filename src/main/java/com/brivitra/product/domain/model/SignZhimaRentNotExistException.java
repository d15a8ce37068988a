/*
 * Business error with code 0045006, thrown when credit-rent signing data does not exist. The
 * second constructor replaces the default message.
 */
package com.brivitra.product.domain.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 商户信用租信息不存在异常
 */
public class SignZhimaRentNotExistException extends BaseException {
	
	public SignZhimaRentNotExistException() {
		super("0045006", "商户信用租签约信息不存在");
	}
	
	public SignZhimaRentNotExistException(String msg) {
		super("0045006", msg);
	}
}
