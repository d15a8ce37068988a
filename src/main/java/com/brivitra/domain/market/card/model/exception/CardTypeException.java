/*
 * Card exception with fixed code 012011, saying the card type is wrong.
 */
package com.brivitra.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

public class CardTypeException extends BaseException {
    public CardTypeException() {
        super("012011","卡卷类型有误");
    }
}
