/*
 * Reports payment parameter errors, and both constructors use code 000300, differing only in the
 * message.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class PayParameterException extends BaseException{

    public PayParameterException(){
        super("000300","参数异常");
    }

    public PayParameterException(String errMessage){
        super("000300",errMessage);
    }

}
