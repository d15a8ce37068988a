/*
 * Error for a failed mini program release, always raised with code 004006.
 */
package com.brivitra.product.domain.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 小程序发布异常
 */
public class WxAppletDeployException extends BaseException {
    public WxAppletDeployException() {
        super("004006","小程序发布异常");
    }
}
