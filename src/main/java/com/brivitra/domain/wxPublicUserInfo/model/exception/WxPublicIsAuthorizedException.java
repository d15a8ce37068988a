/*
 * Raised when an official account is already authorized under another merchant, with code 013001.
 */
package com.brivitra.domain.wxPublicUserInfo.model.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 授权失败，公众号已在别的商户下授过权
 */
public class WxPublicIsAuthorizedException extends BaseException {
    public WxPublicIsAuthorizedException() {
        super("013001", "公众号已经在别的商户下授权过");
    }
}
