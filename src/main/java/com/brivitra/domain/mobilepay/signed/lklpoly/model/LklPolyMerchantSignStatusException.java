/*
 * Exception for a merchant signing status error, always carrying code 006100 with a default or
 * supplied message.
 */
package com.brivitra.domain.mobilepay.signed.lklpoly.model;

import com.brivitra.commons.exception.BaseException;

public class LklPolyMerchantSignStatusException extends BaseException {

    public LklPolyMerchantSignStatusException() {
        super("006100", "拉卡拉商户签约状态异常");
    }

    /**
     * Keeps code 006100 but uses the caller's message instead of the default text.
     */
    public LklPolyMerchantSignStatusException(String msg) {
        super("006100", msg);
    }
}
