/*
 * Thrown when a merchant cannot be found, always with the fixed error code 000020.
 */
package com.brivitra.domain.merchant.exception;

import com.brivitra.commons.exception.BaseException;

public class MerchantNotExistsException extends BaseException {

    public MerchantNotExistsException() {
        super("000020", "商户不存在");
    }
}
