/*
 * Card error with fixed code 012008 and a message saying the stock value is out of range.
 */
package com.brivitra.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

public class CardQuantityException  extends BaseException {

    public CardQuantityException(){
        super("012008", "卡券库存参数有误,请核对是否超出范围");
    }

}
