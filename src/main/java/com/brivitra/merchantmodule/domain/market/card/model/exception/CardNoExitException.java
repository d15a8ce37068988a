/*
 * Code 012005; the message asks the user to sync cards before retrying.
 */
package com.brivitra.merchantmodule.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 微信卡券不存在
 */
public class CardNoExitException extends BaseException {

    public CardNoExitException() {
        super("012005", "请同步卡券后操作");
    }

}
