/*
 * Signals that a token was not found, with code 000001 and a fixed message.
 */
package com.brivitra.privileges.user.server.exception;

import com.brivitra.commons.exception.BaseException;

public class TokenNotExistsException extends BaseException{
	
	public TokenNotExistsException(){
		super("000001", "token 不存在");
	}

}
