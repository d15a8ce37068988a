/*
 * Catch-all error with the generic code 888888, optionally carrying an order number alongside the
 * message.
 */
package com.brivitra.privileges.user.server.exception;

import com.brivitra.commons.exception.BaseException;

public class OtherException extends BaseException {

    /**
     * Stays null unless the two-argument constructor or the setter fills it.
     */
    private String orderNumber;

    public OtherException(String message, String orderNumber) {
        super("888888", message);
        this.orderNumber=orderNumber;
    }

    public OtherException(String message) {
		super("888888", message);
	}

	/**
	 * Delegates to the message constructor with a default "other error" text, so the code is still
	 * 888888.
	 */
	public OtherException(){
		this("其他错误");
	}

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
