/*
 * Exception with code 004003 telling the caller to transfer first, then retry.
 */
package com.brivitra.domain.manager.exception;

import com.brivitra.commons.exception.BaseException;

public class ManagerPleaseShiftException extends BaseException {
    public ManagerPleaseShiftException() {
        super("004003", "请转移后操作");
    }
}
