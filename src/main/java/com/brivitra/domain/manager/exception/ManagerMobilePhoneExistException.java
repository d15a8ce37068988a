/*
 * Exception with code 001010, for a manager whose mobile phone number is already used.
 */
package com.brivitra.domain.manager.exception;

import com.brivitra.commons.exception.BaseException;

public class ManagerMobilePhoneExistException extends BaseException {
    public ManagerMobilePhoneExistException() {
        super("001010", "业务员手机号码重复");
    }
}
