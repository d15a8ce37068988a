package com.brivitra.domain.market.card.model.exception;

import com.brivinia.partner.platform.service.exception.BaseException;

public class CardQuantityFailException extends BaseException {

    public CardQuantityFailException() {
        // Code 012016 is numbered after 012015, not beside 012008.
        super("012016", "卡券库存修改失败");
    }

}
