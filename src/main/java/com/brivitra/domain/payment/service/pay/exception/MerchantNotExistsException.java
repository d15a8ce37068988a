/*
 * Raised when the merchant cannot be found; it carries the fixed code 000020.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

public class MerchantNotExistsException extends BaseException {
    public MerchantNotExistsException() {
        super("000020","商户不存在");
    }
}
