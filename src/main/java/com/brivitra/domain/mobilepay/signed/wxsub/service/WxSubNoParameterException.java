/*
 * Signals a missing required parameter, such as a null record id, with code 006002.
 */
package com.brivitra.domain.mobilepay.signed.wxsub.service;

import com.brivitra.commons.exception.BaseException;

/**
 * 微信进件异常
 */
public class WxSubNoParameterException extends BaseException {

    public WxSubNoParameterException() {
        super("006002", "参数为空");
    }

}
