/*
 * Card exception, code 012015, saying the WeChat official account authorization status is wrong.
 */
package com.brivitra.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

public class WXPublicStatusNoException extends BaseException {
    public WXPublicStatusNoException() {super("012015","微信公众号授权状态有误");
    }
}
