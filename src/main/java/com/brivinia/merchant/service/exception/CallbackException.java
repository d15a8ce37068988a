/*
 * Reports a callback failure under code 888888, with a caller-supplied message or a generic
 * default.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class CallbackException extends BaseException {

    public CallbackException(String message){
        super("888888", message);
    }

    public CallbackException(){
        this("回调异常");
    }

}
