/*
 * Card exception, code 012012, asking to check the card number or sync the list.
 */
package com.brivitra.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

public class CardUseException extends BaseException {
    public CardUseException() {
        super("012012","请核对卡券编号或同步列表数据后操作");
    }
}
