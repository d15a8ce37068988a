/*
 * Code 012013 with a fixed message that card synchronization failed.
 */
package com.brivitra.merchantmodule.domain.market.card.model.exception;

import com.brivitra.commons.exception.BaseException;

public class RefreshCodeException extends BaseException {

    public RefreshCodeException() {
        super("012013", "同步卡券失败");
    }

}
