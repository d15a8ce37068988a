/*
 * Catch-all card error whose two constructors share code 012006, taking either the caller's
 * message or a default unknown-error message.
 */
package com.brivitra.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

public class CardOtherException  extends BaseException {

    public CardOtherException(String errMessage){
        super("012006", errMessage);
    }



    public CardOtherException(){
        super("012006", "卡券未知异常");
    }
}
