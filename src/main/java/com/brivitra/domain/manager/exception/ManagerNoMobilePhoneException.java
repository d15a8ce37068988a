/*
 * Exception with code 001012, for a manager submitted without a contact phone number.
 */
package com.brivitra.domain.manager.exception;

import com.brivitra.commons.exception.BaseException;

public class ManagerNoMobilePhoneException extends BaseException {
    public ManagerNoMobilePhoneException() {
        super("001012", "联系电话不能为空");
    }
}
