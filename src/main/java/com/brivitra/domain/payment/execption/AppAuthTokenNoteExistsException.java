/*
 * Error with fixed code 000040, carrying the message that no authorization has been granted.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

public class AppAuthTokenNoteExistsException extends BaseException {

    public AppAuthTokenNoteExistsException() {
        super("000040", "未授权");
    }
}
