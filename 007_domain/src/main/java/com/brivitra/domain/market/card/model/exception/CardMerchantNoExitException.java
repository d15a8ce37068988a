/*
 * Card error with fixed code 012004 and a message saying the merchant does not exist.
 */
package com.brivitra.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

public class CardMerchantNoExitException extends BaseException {
    public CardMerchantNoExitException() {
        super("012004", "商户不存在");
    }
}
