/*
 * Exception signalling that publishing the mini program failed, with a fixed code and message.
 */
package com.brivitra.domain.product.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 小程序发布异常
 */
public class WxAppletDeployException extends BaseException {

    public WxAppletDeployException() {
        super("004006", "小程序发布异常");
    }

}
