/*
 * Exception with a fixed error code and a message about an abnormal signing status.
 */
package com.brivitra.domain.mobilepay.signed.pufa.model;

import com.brivitra.commons.exception.BaseException;

public class SignPufaBankStatusException extends BaseException {
    public SignPufaBankStatusException() {
        super("006056", "签约状态异常");
    }
}
