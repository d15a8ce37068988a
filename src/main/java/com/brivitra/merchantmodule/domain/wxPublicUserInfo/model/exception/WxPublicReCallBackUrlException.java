/*
 * Tells the caller the authorization link is still being initialized, under code 013002, and asks
 * them to wait.
 */
package com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 微信公众号授权链接初始化中
 */
public class WxPublicReCallBackUrlException extends BaseException {
    public WxPublicReCallBackUrlException(){
        super ("013002", "授权链接初始化中，请耐心等待");
    }
}
