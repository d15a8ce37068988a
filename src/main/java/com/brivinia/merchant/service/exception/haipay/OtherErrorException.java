/*
 * General error that carries code 999 with whatever message the caller passes in.
 */
package com.brivinia.merchant.service.exception.haipay;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 其他错误
 */
public class OtherErrorException extends BaseException {
    public OtherErrorException(String errMessage) {
        super("999", errMessage);
    }
}
