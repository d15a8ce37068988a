package com.brivitra.domain.market.card.model.exception;

import com.brivinia.partner.platform.service.exception.BaseException;

public class CardTypeException  extends BaseException {
    public CardTypeException(){
        // Code 012011 is fixed; callers cannot add the offending type.
        super("012011", "卡卷类型有误");
    }
}
