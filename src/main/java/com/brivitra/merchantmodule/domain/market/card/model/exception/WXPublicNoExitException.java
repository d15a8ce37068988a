/*
 * Code 012014, built without arguments, saying the WeChat official account info is missing.
 */
package com.brivitra.merchantmodule.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 微信公众号信息不存在异常
 */
public class WXPublicNoExitException extends BaseException {

    public WXPublicNoExitException(){
        super("012014", "微信公众号信息不存在");
    }

}
