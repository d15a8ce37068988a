/*
 * Exception with code 001013, for a manager submitted without a name.
 */
package com.brivitra.domain.manager.exception;

import com.brivitra.commons.exception.BaseException;

public class ManagerNoNameException extends BaseException {
    public ManagerNoNameException() {
        super("001013", "姓名不能为空");
    }
}
