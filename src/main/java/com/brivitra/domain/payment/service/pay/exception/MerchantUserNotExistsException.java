/*
 * Raised when the user information cannot be found; it carries the fixed code 000031.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

public class MerchantUserNotExistsException extends BaseException {

    public MerchantUserNotExistsException() {
        super("000031", "用户信息不存在");
    }

}
