/*
 * Code 012008 for bad stock parameters; message asks to check the allowed range.
 */
package com.brivitra.merchantmodule.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 卡券库存参数异常
 */
public class CardQuantityException extends BaseException {

    public CardQuantityException() {
        super("012008", "卡券库存参数有误,请核对是否超出范围");
    }

}
