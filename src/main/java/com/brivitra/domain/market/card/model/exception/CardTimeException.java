/*
 * Card exception with fixed code 012010, saying the card time is wrong.
 */
package com.brivitra.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

public class CardTimeException extends BaseException {
    public CardTimeException() {
        super("012010","卡卷时间有误");
    }
}
