package com.brivitra.domain.market.card.model.exception;

import com.brivinia.partner.platform.service.exception.BaseException;

public class CardIdNoExitException extends BaseException {


    /**
     * Always raises code 012003 with the same fixed message.
     */
    public CardIdNoExitException() {
        super("012003", "卡券不存在");

    }
}
