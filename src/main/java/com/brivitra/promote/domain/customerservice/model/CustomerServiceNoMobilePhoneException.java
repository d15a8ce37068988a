/*
 * Signals an empty mobile phone number for a customer-service record, with code 010003.
 */
package com.brivitra.promote.domain.customerservice.model;

import com.brivitra.commons.exception.BaseException;

public class CustomerServiceNoMobilePhoneException extends BaseException{

    public CustomerServiceNoMobilePhoneException(){
        super("010003", "手机号码不能为空");
    }
}
