/*
 * Signals a rejected password change; one fixed message covers both a reused old password and
 * mismatched new entries.
 */
package com.brivitra.privileges.user.server.exception;

import com.brivitra.commons.exception.BaseException;

public class NewPwdIsSameASOldPwdException extends BaseException {
	public NewPwdIsSameASOldPwdException(){
		super("0000001", "新旧密码不能一样，两次新密码输入必须匹配");
	}
}
