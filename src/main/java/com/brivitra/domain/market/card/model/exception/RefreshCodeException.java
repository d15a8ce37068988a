/*
 * Card exception with fixed code 012013, saying syncing the cards failed.
 */
package com.brivitra.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

public class RefreshCodeException extends BaseException {
    public RefreshCodeException() {
        super("012013","同步卡券失败");
    }
}
