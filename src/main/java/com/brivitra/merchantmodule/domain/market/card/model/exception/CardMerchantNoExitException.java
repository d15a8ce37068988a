/*
 * Carries fixed code 012004 with a merchant-not-found message; takes no arguments.
 */
package com.brivitra.merchantmodule.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 商户不存在
 */
public class CardMerchantNoExitException extends BaseException {

    public CardMerchantNoExitException() {
        super("012004", "商户不存在");
    }

}
