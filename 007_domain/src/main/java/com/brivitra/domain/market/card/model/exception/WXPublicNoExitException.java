/*
 * Card error with fixed code 012014 and a message saying the WeChat official account record is
 * missing.
 */
package com.brivitra.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

public class WXPublicNoExitException  extends BaseException {
    public WXPublicNoExitException(){
        super("012014", "微信公众号信息不存在");
    }
}
