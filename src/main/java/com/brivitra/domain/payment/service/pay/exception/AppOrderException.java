/*
 * Order error reported under the fixed code 888888 with a caller-supplied message and an optional
 * order number. The no-argument form falls back to an "unknown error" message.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

public class AppOrderException extends BaseException {

    /**
     * Despite its name, this field holds the order number; it stays null unless the two-argument
     * constructor or the setter supplies one.
     */
    private String orderException;

    public AppOrderException(String message,String orderNumber) {
        super("888888", message);
        this.orderException = orderNumber;
    }

    public AppOrderException(String message) {
        super("888888", message);
    }

    public AppOrderException() {
        this("未知错误");
    }

    public String getOrderException() {
        return orderException;
    }

    public void setOrderException(String orderException) {
        this.orderException = orderException;
    }
}
