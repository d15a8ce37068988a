/*
 * Card exception with fixed code 012007, saying the card parameters are wrong.
 */
package com.brivitra.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

public class CardParameterException extends BaseException {
    public CardParameterException() {
        super("012007","卡券参数异常");
    }
}
