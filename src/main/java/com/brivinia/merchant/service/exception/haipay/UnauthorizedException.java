/*
 * Signals an unauthorized caller, with fixed code 200 and a fixed message.
 */
package com.brivinia.merchant.service.exception.haipay;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 未被授权
 */
public class UnauthorizedException extends BaseException {
    public UnauthorizedException() {
        super("200", "未被授权");
    }
}
