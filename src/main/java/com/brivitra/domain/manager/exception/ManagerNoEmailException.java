/*
 * Exception with code 001011, for a manager submitted without an email address.
 */
package com.brivitra.domain.manager.exception;

import com.brivitra.commons.exception.BaseException;

public class ManagerNoEmailException extends BaseException {
    public ManagerNoEmailException() {
        super("001011", "Email不能为空");
    }
}
