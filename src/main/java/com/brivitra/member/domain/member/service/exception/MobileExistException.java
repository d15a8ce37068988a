/*
 * Checked exception for a duplicate mobile number, always carrying a fixed message.
 */
package com.brivitra.member.domain.member.service.exception;

/**
 * 手机号已存在异常
 */
public class MobileExistException extends Exception {
    public MobileExistException() {
        super("手机号码重复");
    }
}
