/*
 * Signals a failed submission of signing data under error code 006106, with either the default
 * message or one given by the caller.
 */
package com.brivitra.domain.mobilepay.signed.lacara.service;

import com.brivitra.commons.exception.BaseException;

public class SignLaCaraSubmitException extends BaseException {

    public SignLaCaraSubmitException() {
        super("006106", "提交拉卡拉审核异常");
    }

    public SignLaCaraSubmitException(String msg) {
        super("006106", msg);
    }
}
