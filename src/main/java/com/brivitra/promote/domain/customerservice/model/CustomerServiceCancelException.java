/*
 * Exception for a failed customer-service transfer, carrying code 010011 and a fixed message.
 */
package com.brivitra.promote.domain.customerservice.model;

import com.brivitra.commons.exception.BaseException;

public class CustomerServiceCancelException extends BaseException{

    public CustomerServiceCancelException(){
        super("010011", "转移客服异常");
    }
}
