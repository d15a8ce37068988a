/*
 * Code 012010 with a fixed message that the card time is wrong.
 */
package com.brivitra.merchantmodule.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 卡券时间有误
 */
public class CardTimeException extends BaseException {

    public CardTimeException() {
        super("012010", "卡卷时间有误");
    }

}
