/*
 * Signals that no signing record exists for the given id or request id, under error code 006102.
 */
package com.brivitra.domain.mobilepay.signed.lacara.service;

import com.brivitra.commons.exception.BaseException;

public class SignLaCaraNotExistException extends BaseException {

    public SignLaCaraNotExistException() {
        super("006102", "拉卡拉签约信息不存在");
    }
}
