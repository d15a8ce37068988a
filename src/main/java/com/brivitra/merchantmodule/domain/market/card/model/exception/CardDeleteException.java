/*
 * Exception with fixed code 012002 whose message reports already deleted.
 */
package com.brivitra.merchantmodule.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

public class CardDeleteException extends BaseException {

    public CardDeleteException() {
        super("012002", "已删除");
    }

}
