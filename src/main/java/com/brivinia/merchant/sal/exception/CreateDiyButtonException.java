/*
 * Business error that passes a caller-supplied code and message on to BaseException.
 */
package com.brivinia.merchant.sal.exception;

import com.brivitra.commons.exception.BaseException;

public class CreateDiyButtonException extends BaseException {
	public CreateDiyButtonException(String errCode, String errMessage) {
		super(errCode,errMessage);
	}
}
