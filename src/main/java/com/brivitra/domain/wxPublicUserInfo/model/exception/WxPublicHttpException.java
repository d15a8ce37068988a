/*
 * Signals a failed HTTP submission under code 013005, carrying either a caller-supplied message or
 * a fixed default one.
 */
package com.brivitra.domain.wxPublicUserInfo.model.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * HTTP提交异常
 */
public class WxPublicHttpException extends BaseException {
    public WxPublicHttpException(String errMessage) {
        super("013005", errMessage);
    }

    public WxPublicHttpException() {
        super("013005", "提交异常");
    }
}
