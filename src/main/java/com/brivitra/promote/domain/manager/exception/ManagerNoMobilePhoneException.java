/*
 * Signals that the contact phone number is missing or empty, using error code 001012.
 */
package com.brivitra.promote.domain.manager.exception;

import com.brivitra.commons.exception.BaseException;

public class ManagerNoMobilePhoneException extends BaseException {

    public ManagerNoMobilePhoneException() {
        super("001012", "联系电话不能为空");
    }
}
