/*
 * Card exception, code 012005, asking the user to sync cards before operating.
 */
package com.brivitra.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

public class CardNoExitException extends BaseException {
    public CardNoExitException() {
        super("012005","请同步卡券后操作");
    }
}
