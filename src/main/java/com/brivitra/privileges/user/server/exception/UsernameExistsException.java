/*
 * Signals a duplicate username at registration, with code 000001, the same code as the token
 * error.
 */
package com.brivitra.privileges.user.server.exception;

import com.brivitra.commons.exception.BaseException;

public class UsernameExistsException extends BaseException{
	
	public UsernameExistsException(){
		super("000001", "用户名已存在");
	}

}
