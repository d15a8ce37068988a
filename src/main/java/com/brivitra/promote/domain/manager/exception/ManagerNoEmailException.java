/*
 * Signals that a salesperson email is missing or empty, using error code 001011.
 */
package com.brivitra.promote.domain.manager.exception;

import com.brivitra.commons.exception.BaseException;

public class ManagerNoEmailException extends BaseException {

    public ManagerNoEmailException() {
        super("001011", "Email不能为空");
    }
}
