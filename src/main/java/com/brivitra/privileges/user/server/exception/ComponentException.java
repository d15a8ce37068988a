/*
 * Signals a missing permission, with error code 000007 and a Chinese "no permission" message.
 */
package com.brivitra.privileges.user.server.exception;

import com.brivitra.commons.exception.BaseException;

public class ComponentException extends BaseException {
	public ComponentException(){
		super("000007", "无权限");
	}
}
