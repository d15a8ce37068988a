/*
 * Catch-all error under the fixed code 888888 with a caller-supplied message and an optional order
 * number. The no-argument form defaults the message to "other error".
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

public class OtherException extends BaseException {

    private String orderNumber;

    public OtherException(String message, String orderNumber) {
        super("888888", message);
        this.orderNumber = orderNumber;
    }

    /**
     * Leaves orderNumber null; it can be filled in later with setOrderNumber.
     */
    public OtherException(String message) {
        super("888888", message);
    }

    public OtherException() {
        this("其他错误");
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
