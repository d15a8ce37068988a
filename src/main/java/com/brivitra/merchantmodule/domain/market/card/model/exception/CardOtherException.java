/*
 * Generic card error; both constructors use code 012006.
 */
package com.brivitra.merchantmodule.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 卡券其他异常
 */
public class CardOtherException extends BaseException {

    /**
     * Lets callers supply their own message.
     */
    public CardOtherException(String errMessage) {
        super("012006", errMessage);
    }

    /**
     * Default message says unknown card error.
     */
    public CardOtherException() {
        super("012006", "卡券未知异常");
    }

}
