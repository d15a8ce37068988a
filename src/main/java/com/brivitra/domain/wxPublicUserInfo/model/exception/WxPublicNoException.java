/*
 * General data error with a fixed code, 013004, and a fixed message.
 */
package com.brivitra.domain.wxPublicUserInfo.model.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 数据异常
 */
public class WxPublicNoException extends BaseException {

    public WxPublicNoException() {
        super("013004", "数据异常");
    }
}
