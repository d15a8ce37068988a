/*
 * Raised when the request has no authorization, reported under the fixed code 000040 with an
 * "unauthorized" message.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

public class AppAuthTokenNoteExistsException extends BaseException {
    public AppAuthTokenNoteExistsException() {
        super("000040", "未授权");
    }
}
