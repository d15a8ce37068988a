/*
 * Raised for an abnormal signing status, with error code 006056 and fixed message.
 */
package com.brivitra.domain.mobilepay.signed.pufa.model;

import com.brivitra.commons.exception.BaseException;

public class SignPufaBankStatusException extends BaseException {
    public SignPufaBankStatusException() {
        super("006056", "签约状态异常");
    }
}
