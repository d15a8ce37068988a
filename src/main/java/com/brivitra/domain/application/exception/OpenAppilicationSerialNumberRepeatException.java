/*
 * Signals that an open application's serial number is already taken, using error code 017005.
 */
package com.brivitra.domain.application.exception;

import com.brivitra.commons.exception.BaseException;

public class OpenAppilicationSerialNumberRepeatException extends BaseException {
    public OpenAppilicationSerialNumberRepeatException() {
        super("017005","开放应用序列 重复");
    }
}
