/*
 * Error 006102, raised when no onboarding record matches the given id or request id.
 */
package com.brivitra.domain.mobilepay.signed.lacara.service;

import com.brivitra.commons.exception.BaseException;

/**
 * @Func:拉卡拉签约异常
 */
public class SignLaCaraNotExistException extends BaseException {

    public SignLaCaraNotExistException (){ super("006102","拉卡拉签约信息不存在"); }
}
