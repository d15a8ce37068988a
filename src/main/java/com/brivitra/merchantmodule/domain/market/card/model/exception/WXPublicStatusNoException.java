/*
 * Code 012015, built without arguments, saying the WeChat official account authorization status is
 * wrong.
 */
package com.brivitra.merchantmodule.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 微信公众号授权状态不对
 */
public class WXPublicStatusNoException extends BaseException {

    public WXPublicStatusNoException(){
        super("012015", "微信公众号授权状态有误");
    }

}
