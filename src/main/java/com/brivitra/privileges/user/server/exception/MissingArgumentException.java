/*
 * Signals a missing required argument, with error code 000003 and a fixed message.
 */
package com.brivitra.privileges.user.server.exception;

import com.brivitra.commons.exception.BaseException;

public class MissingArgumentException extends BaseException {
	public MissingArgumentException(){
		super("000003", "参数缺失");
	}
}
