/*
 * Card exception, code 012001, saying the data is wrong and to contact an administrator.
 */
package com.brivitra.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

public class CardDataException extends BaseException {
    public CardDataException() {
        super("012001","数据有误,请联系管理员;");
    }
}
