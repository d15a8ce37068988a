/*
 * Exception thrown when a manager cannot be updated, always carrying code 004004.
 */
package com.brivitra.domain.manager.exception;

import com.brivitra.commons.exception.BaseException;

public class ManagertUpdateException extends BaseException {

    public ManagertUpdateException() {
        super("004004", "业务员修改异常");
    }


    /**
     * Keeps code 004004 but replaces the default message with the caller's text.
     */
    public ManagertUpdateException(String message) {
        super("004004", message);
    }

}
