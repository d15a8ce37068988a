/*
 * Signals, with code 006003 and a fixed message, that a requested merchant cannot be found.
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

import com.brivitra.commons.exception.BaseException;

public class MerchantNotExistException extends BaseException {

    public MerchantNotExistException() {
        super("006003", "商户不存在");
    }
}
