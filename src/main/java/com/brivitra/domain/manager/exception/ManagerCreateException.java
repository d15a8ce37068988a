/*
 * Exception thrown when a manager cannot be created, always carrying code 004001.
 */
package com.brivitra.domain.manager.exception;

import com.brivitra.commons.exception.BaseException;

public class ManagerCreateException extends BaseException {

    public ManagerCreateException() {
        super("004001", "业务员创建异常");
    }


    /**
     * Keeps code 004001 but replaces the default message with the caller's text.
     */
    public ManagerCreateException(String message) {
        super("004001", message);
    }

}
