/*
 * Card data error carrying fixed code 012001 and a fixed message.
 */
package com.brivitra.merchantmodule.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 卡券数据异常
 */
public class CardDataException extends BaseException {

    /**
     * Message asks the user to contact an administrator.
     */
    public CardDataException() {
        super("012001", "数据有误,请联系管理员;");
    }

}
