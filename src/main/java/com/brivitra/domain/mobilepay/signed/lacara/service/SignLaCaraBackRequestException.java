/*
 * Signals a rejected signing notification under error code 006107, with either the default message
 * or one given by the caller.
 */
package com.brivitra.domain.mobilepay.signed.lacara.service;

import com.brivitra.commons.exception.BaseException;

public class SignLaCaraBackRequestException extends BaseException {

    public SignLaCaraBackRequestException() {
        super("006107", "拉卡拉审核回调异常");
    }

    public SignLaCaraBackRequestException(String msg) {
        super("006107", msg);
    }
}
