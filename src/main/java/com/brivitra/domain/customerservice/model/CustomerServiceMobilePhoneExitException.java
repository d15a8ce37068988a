/*
 * Error with code 010001 and a fixed message reporting a duplicate customer service mobile phone.
 */
package com.brivitra.domain.customerservice.model;

import com.brivitra.commons.exception.BaseException;

public class CustomerServiceMobilePhoneExitException extends BaseException {

    public CustomerServiceMobilePhoneExitException() {
        super("010001", "客服手机号码重复");
    }
}
