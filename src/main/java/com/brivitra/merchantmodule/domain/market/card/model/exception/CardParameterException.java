/*
 * Card parameter error with fixed code 012007 and a fixed message.
 */
package com.brivitra.merchantmodule.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 卡券参数异常
 */
public class CardParameterException extends BaseException {

    public CardParameterException() {
        super("012007", "卡券参数异常");
    }

}
