/*
 * Signals that the salesperson name is missing or empty, under error code 001013.
 */
package com.brivitra.promote.domain.manager.exception;

import com.brivitra.commons.exception.BaseException;

public class ManagerNoNameException extends BaseException {

    public ManagerNoNameException() {
        super("001013", "姓名不能为空");
    }
}
