package com.brivitra.domain.market.card.model.exception;

import com.brivinia.partner.platform.service.exception.BaseException;

public class CardTimeException  extends BaseException {
    public CardTimeException(){
        // Always code 012010 with one constant message; takes no arguments.
        super("012010", "卡卷时间有误");
    }
}
