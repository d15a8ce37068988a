/*
 * Card exception with fixed code 012002, saying the card is already deleted.
 */
package com.brivitra.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

public class CardDeleteException extends BaseException {
    public CardDeleteException() {
        super("012002","已删除");
    }
}
