/*
 * Raised when the official account is already authorized under another merchant, always with code
 * 013001 and that fixed message.
 */
package com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 公众号已经在别的商户下授权过
 */
public class WxPublicIsAuthorizedException extends BaseException {
    public WxPublicIsAuthorizedException(){

        super ("013001", "公众号已经在别的商户下授权过");
    }
}
