/*
 * Carries invoice errors whose code and message the caller supplies, and one constructor also
 * passes a causing throwable to BaseException.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class InvoiceException extends BaseException{

    public InvoiceException(String errCode, String errMessage) {
        super(errCode,errMessage);
    }

    public InvoiceException(String errCode,String errMessage,Throwable e){
        super(errCode,errMessage,e);
    }

}
