/*
 * Merchant operation error with fixed code 03001; the second constructor replaces only the default
 * message.
 */
package com.brivitra.merchant.domain.exception;

import com.brivitra.commons.exception.BaseException;

public class MerchantException extends BaseException {
    public MerchantException() {
        super("03001","商户操作异常");
    }

    public MerchantException(String errMessage) {
        super("03001",errMessage);
    }
}
