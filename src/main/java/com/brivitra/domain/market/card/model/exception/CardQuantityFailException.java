/*
 * Card exception with fixed code 012016, raised with the message that changing card stock failed.
 */
package com.brivitra.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

public class CardQuantityFailException extends BaseException {
    public CardQuantityFailException() {
        super("012016","卡券库存修改失败");
    }
}
