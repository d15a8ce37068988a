/*
 * Code 012012; message asks to check the card number or resync the list.
 */
package com.brivitra.merchantmodule.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 卡券使用时异常
 */
public class CardUseException extends BaseException {

    public CardUseException() {
        super("012012", "请核对卡券编号或同步列表数据后操作");
    }

}
