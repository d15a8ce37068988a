/*
 * Card exception, code 012014, saying WeChat official account information does not exist.
 */
package com.brivitra.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

public class WXPublicNoExitException extends BaseException {
    public WXPublicNoExitException() {super("012014","微信公众号信息不存在");
    }
}
