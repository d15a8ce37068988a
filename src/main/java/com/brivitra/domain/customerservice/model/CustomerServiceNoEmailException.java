/*
 * Error with code 010002 and a fixed message saying the email must not be empty.
 */
package com.brivitra.domain.customerservice.model;

import com.brivitra.commons.exception.BaseException;

public class CustomerServiceNoEmailException extends BaseException {

    public CustomerServiceNoEmailException() {
        super("010002", "Email不能为空");
    }
}
