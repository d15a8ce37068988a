/*
 * Checked exception signalling that member registration is not supported.
 */
package com.brivitra.domain.member.service.exception;

/**
 * 不支持注册会员
 */
public class NotSupportRegisterMemberException extends Exception{

    public NotSupportRegisterMemberException() {
        super("不支持注册会员");
    }
}
