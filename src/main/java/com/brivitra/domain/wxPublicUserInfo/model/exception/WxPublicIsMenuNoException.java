/*
 * Raised when a requested menu does not exist, reported with code 013006.
 */
package com.brivitra.domain.wxPublicUserInfo.model.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 菜单不存在异常
 */
public class WxPublicIsMenuNoException extends BaseException {
    public WxPublicIsMenuNoException() {
        super("013006", "菜单不存在");
    }
}
