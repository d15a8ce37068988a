/*
 * Error with code 010004 and a fixed message saying the name must not be empty.
 */
package com.brivitra.domain.customerservice.model;

import com.brivitra.commons.exception.BaseException;

public class CustomerServiceNoNameException extends BaseException{

    public CustomerServiceNoNameException(){
        super("010004", "姓名不能为空");
    }
}
