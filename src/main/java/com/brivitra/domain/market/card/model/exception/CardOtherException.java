/*
 * Catch-all card exception, code 012006, taking a caller message or defaulting to an unknown
 * card-error text.
 */
package com.brivitra.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

public class CardOtherException extends BaseException {
    public CardOtherException(String errMessage) {
        super("012006", errMessage);
    }

    public CardOtherException() {
        super("012006","卡券未知异常");
    }
}
