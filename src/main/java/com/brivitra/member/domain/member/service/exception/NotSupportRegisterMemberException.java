/*
 * Checked exception with a fixed message, so methods that throw it must declare it.
 */
package com.brivitra.member.domain.member.service.exception;

/**
 * 不支持注册会员异常
 */
public class NotSupportRegisterMemberException extends Exception {
    public NotSupportRegisterMemberException() {
        super("不支持注册会员");
    }

}
