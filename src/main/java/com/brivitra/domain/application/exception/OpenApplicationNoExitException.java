/*
 * Signals that a requested open application does not exist, under code 017004.
 */
package com.brivitra.domain.application.exception;

import com.brivitra.commons.exception.BaseException;

public class OpenApplicationNoExitException extends BaseException {
    public OpenApplicationNoExitException() {
        super("017004","开放应用不存在");
    }
}
