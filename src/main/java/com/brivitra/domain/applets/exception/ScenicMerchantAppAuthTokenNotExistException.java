/*
 * Signals a missing merchant authorization token under code 1000106, with a default or
 * caller-supplied message.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 商户授权token不存在异常
 */
public class ScenicMerchantAppAuthTokenNotExistException extends BaseException {

    public ScenicMerchantAppAuthTokenNotExistException() {
        super("1000106","商户授权token不存在");
    }

    public ScenicMerchantAppAuthTokenNotExistException(String msg) {
        super("1000106",msg);
    }
}
