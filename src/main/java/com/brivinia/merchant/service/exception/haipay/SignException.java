/*
 * Signals a failed signature check, with fixed code 201 and a fixed message.
 */
package com.brivinia.merchant.service.exception.haipay;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 签名错误
 */
public class SignException extends BaseException {
    public SignException() {
        super("201", "签名错误");
    }
}
