/*
 * Another merchant-missing exception, told apart from MerchantNoExitException by its code 000020.
 */
package com.brivitra.merchant.domain.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 商户不存在
 */
public class MerchantNotExistsException extends BaseException {
    public MerchantNotExistsException() {
        super("000020", "商户不存在");
    }
}
