/*
 * Thrown by the pre-authorization submission when no record matches the given id; it carries error
 * code 006801.
 */
package com.brivitra.domain.mobilepay.signed.ali.service;

import com.brivitra.commons.exception.BaseException;

public class SignAliAuthMerchantNoExistException extends BaseException {
    public SignAliAuthMerchantNoExistException() {
        super("006801", "支付宝预授权签约信息不存在");
    }
}
