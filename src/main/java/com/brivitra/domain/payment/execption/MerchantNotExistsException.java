/*
 * Error with fixed code 000020, raised when the merchant does not exist.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

public class MerchantNotExistsException extends BaseException{

    public MerchantNotExistsException() {
        super("000020", "商户不存在");
    }
}
