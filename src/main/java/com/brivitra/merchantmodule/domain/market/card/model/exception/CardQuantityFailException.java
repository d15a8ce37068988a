/*
 * Code 012016, with a fixed message that changing card stock failed.
 */
package com.brivitra.merchantmodule.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

public class CardQuantityFailException extends BaseException {

    public CardQuantityFailException() {
        super("012016", "卡券库存修改失败");
    }

}
