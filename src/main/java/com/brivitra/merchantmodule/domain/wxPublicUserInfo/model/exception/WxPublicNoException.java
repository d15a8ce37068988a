/*
 * Generic data-error exception with fixed code 013004 and a matching fixed message.
 */
package com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 数据异常
 */
public class WxPublicNoException extends BaseException {
    public WxPublicNoException(){
        super ("013004", "数据异常");
    }
}
