/*
 * Signals a duplicate open application name, with code 0170021 and a fixed message.
 */
package com.brivitra.domain.application.exception;

import com.brivitra.commons.exception.BaseException;

public class OpenApplicationNameRepeatException extends BaseException {
    public OpenApplicationNameRepeatException() {
        super("0170021","开发应用名称重复");
    }
}
