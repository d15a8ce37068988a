/*
 * Signals that the requested manager does not exist, passing code 006001 and a message.
 */
package com.brivitra.domain.mobilepay.signed.wxsub.service;

import com.brivitra.commons.exception.BaseException;

/**
 * 微信进件异常
 */
public class WxSubNoManagerException extends BaseException {

    public WxSubNoManagerException() {
        super("006001", "业务员不存在");
    }

}
