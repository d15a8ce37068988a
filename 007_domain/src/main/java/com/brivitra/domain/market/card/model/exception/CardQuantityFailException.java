/*
 * Card error with fixed code 012016 and a message saying the stock change failed.
 */
package com.brivitra.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

public class CardQuantityFailException extends BaseException {

    public CardQuantityFailException() {
        super("012016", "卡券库存修改失败");
    }

}
