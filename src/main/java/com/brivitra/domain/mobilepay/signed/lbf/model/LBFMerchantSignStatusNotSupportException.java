/*
 * Thrown when the merchant's signing status does not permit the requested transition.
 */
package com.brivitra.domain.mobilepay.signed.lbf.model;

import com.brivitra.commons.exception.BaseException;

public class LBFMerchantSignStatusNotSupportException extends BaseException {

    public LBFMerchantSignStatusNotSupportException() {
        super("006001", "商户签约状态不支持该操作");
    }
}
