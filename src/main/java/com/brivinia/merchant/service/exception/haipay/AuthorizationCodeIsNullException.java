/*
 * Signals an empty user authorization code, with fixed error code 304 and a fixed message.
 */
package com.brivinia.merchant.service.exception.haipay;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 授权码为空
 */
public class AuthorizationCodeIsNullException extends BaseException {
    public AuthorizationCodeIsNullException() {
        super("304", "用户授权码不能为空");
    }
}
