/*
 * Thrown when a merchant is missing; its code 003001 and message are fixed.
 */
package com.brivitra.merchant.domain.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 商户不存在
 */
public class MerchantNoExitException extends BaseException {
    public MerchantNoExitException() {
        super("003001", "商户不存在");
    }
}
