/*
 * Signals that merchant information was not found; it carries the fixed error code 006802.
 */
package com.brivitra.domain.mobilepay.signed.ali.service;

import com.brivitra.commons.exception.BaseException;

public class SignAliAuthMerchantMerchantNoExistException extends BaseException {
    public SignAliAuthMerchantMerchantNoExistException() {
        super("006802","商户信息不存在");
    }
}
