/*
 * Signals that an authorization has expired, with code 013003 and a message asking the user to
 * authorize again.
 */
package com.brivitra.domain.wxPublicUserInfo.model.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 授权失效异常
 */
public class WxPublicAccreditNoException extends BaseException{
    public WxPublicAccreditNoException() {
        super("013003", "授权失效，请重新授权");
    }
}
