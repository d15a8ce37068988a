/*
 * Error with fixed code 000031, raised when the user information does not exist.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

public class MerchantUserNotExistsException extends BaseException {

    public MerchantUserNotExistsException(){
        super("000031", "用户信息不存在");
    }
}
