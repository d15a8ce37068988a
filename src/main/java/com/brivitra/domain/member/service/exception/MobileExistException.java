/*
 * Checked exception for a duplicate mobile number, with a fixed message.
 */
package com.brivitra.domain.member.service.exception;

public class MobileExistException extends Exception{

    public MobileExistException() {
        super("手机号码重复");
    }
}
