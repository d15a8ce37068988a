/*
 * Signals invoice failures as a BaseException that carries an error code and a message.
 */
package com.brivitra.domain.application.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * @description 发票
 * @menu 发票错误
 */
public class InvoiceOrderException extends BaseException {

    /**
     * Defaults the error code to 320.
     */
    public InvoiceOrderException(String errMessage) {
        super("320", errMessage);
    }

    public InvoiceOrderException(String errCode, String errMessage) {
        super(errCode, errMessage);
    }
}
