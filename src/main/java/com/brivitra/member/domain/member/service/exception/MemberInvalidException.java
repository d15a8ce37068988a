/*
 * Checked exception for a lapsed member, so callers must catch or declare it.
 */
package com.brivitra.member.domain.member.service.exception;

/**
 * 会员失效异常
 */
public class MemberInvalidException extends Exception {

    public MemberInvalidException() {
        super("会员已失效");
    }
}
