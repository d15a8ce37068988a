/*
 * Raised while the authorization link is still being set up, with code 013002 telling the user to
 * wait.
 */
package com.brivitra.domain.wxPublicUserInfo.model.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 授权链接初始化中异常
 */
public class WxPublicReCallBackUrlException  extends BaseException {
    public WxPublicReCallBackUrlException() {
        super("013002", "授权链接初始化中，请耐心等待");
    }
}
