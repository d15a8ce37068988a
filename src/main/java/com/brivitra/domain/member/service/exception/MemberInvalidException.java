/*
 * Checked exception for a member that is no longer valid.
 */
package com.brivitra.domain.member.service.exception;

/**
 * 会员已失效
 */
public class MemberInvalidException extends Exception{

    public MemberInvalidException() {
        super("会员已失效");
    }
}
