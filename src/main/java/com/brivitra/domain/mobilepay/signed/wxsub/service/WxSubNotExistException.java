/*
 * Thrown when a signing record cannot be found for submission or deletion, code 006006.
 */
package com.brivitra.domain.mobilepay.signed.wxsub.service;

import com.brivitra.commons.exception.BaseException;

/**
 * 签约信息不存在异常
 */
public class WxSubNotExistException extends BaseException {

    public WxSubNotExistException() {
        super("006006", "签约信息不存在");
    }

}
