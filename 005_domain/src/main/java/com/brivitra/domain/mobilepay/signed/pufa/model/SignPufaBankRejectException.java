package com.brivitra.domain.mobilepay.signed.pufa.model;

import com.brivinia.partner.platform.service.exception.BaseException;

/**
 * Both constructors use code 006058; only the message differs.
 */
public class SignPufaBankRejectException extends BaseException {
    public SignPufaBankRejectException() {
        super("006058", "浦发签约失败");
    }

    public SignPufaBankRejectException(String msg) {
        super("006058", msg);
    }
}
