/*
 * Signals that a salesperson mobile number is already taken, using error code 001010.
 */
package com.brivitra.promote.domain.manager.exception;

import com.brivitra.commons.exception.BaseException;

public class ManagerMobilePhoneExistException extends BaseException {

    public ManagerMobilePhoneExistException() {
        super("001010", "业务员手机号码重复");
    }
}
