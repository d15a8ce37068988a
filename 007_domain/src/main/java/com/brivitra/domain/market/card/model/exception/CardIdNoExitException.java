/*
 * Card error with fixed code 012003 and a message saying the card does not exist.
 */
package com.brivitra.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

public class CardIdNoExitException extends BaseException {


    public CardIdNoExitException() {
        super("012003", "卡券不存在");

    }
}
