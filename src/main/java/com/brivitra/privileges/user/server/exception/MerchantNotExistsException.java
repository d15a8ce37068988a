/*
 * Signals that a merchant does not exist, with code 000020 by default.
 */
package com.brivitra.privileges.user.server.exception;

import com.brivitra.commons.exception.BaseException;

public class MerchantNotExistsException extends BaseException {

	public MerchantNotExistsException() {
		super("000020", "商户不存在");
	}

    /**
     * A caller-supplied message switches the code to the generic 888888 instead of 000020.
     */
    public MerchantNotExistsException(String msg) {
        super("888888", msg);
    }
}
