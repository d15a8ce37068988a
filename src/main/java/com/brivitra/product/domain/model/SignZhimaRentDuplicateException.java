/*
 * Business error with code 0045007, thrown when a merchant's credit-rent signing data is
 * duplicated. The second constructor accepts a custom message.
 */
package com.brivitra.product.domain.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 商户信用租信息重复异常
 *
 */
public class SignZhimaRentDuplicateException extends BaseException {
	
	public SignZhimaRentDuplicateException() {
		super("0045007", "商户信用租签约信息重复");
	}
	public SignZhimaRentDuplicateException(String msg) {
		super("0045007", msg);
	}
}
