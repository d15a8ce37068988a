/*
 * Parameter error under the fixed code 000300. It uses either a default "parameter exception"
 * message or one supplied by the caller.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

public class PayParameterException extends BaseException {
    public PayParameterException(){
        super("000300","参数异常");
    }

    public PayParameterException(String errMessage) {
        super("000300", errMessage);
    }
}
