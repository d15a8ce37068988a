/*
 * Card error with fixed code 012001 and a message telling the user the data is wrong.
 */
package com.brivitra.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

public class CardDataException extends BaseException {

    public CardDataException() {
        super("012001", "数据有误,请联系管理员;");
    }

}
