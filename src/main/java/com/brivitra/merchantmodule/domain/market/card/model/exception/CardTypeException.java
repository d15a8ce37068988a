/*
 * Code 012011 with a fixed message that the card type is wrong.
 */
package com.brivitra.merchantmodule.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 卡券类型有误
 */
public class CardTypeException extends BaseException {

    public CardTypeException() {
        super("012011", "卡卷类型有误");
    }

}
