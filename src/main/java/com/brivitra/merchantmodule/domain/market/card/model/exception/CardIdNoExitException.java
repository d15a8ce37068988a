/*
 * Carries fixed code 012003 and a card-not-found message; takes no arguments.
 */
package com.brivitra.merchantmodule.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 卡券不存在异常
 */
public class CardIdNoExitException extends BaseException {

    public CardIdNoExitException() {
        super("012003", "卡券不存在");
    }

}
