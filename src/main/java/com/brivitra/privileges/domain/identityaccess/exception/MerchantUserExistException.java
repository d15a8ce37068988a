/*
 * Signals that an account already exists, using error code 000001 and a fixed message.
 */
package com.brivitra.privileges.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

public class MerchantUserExistException extends BaseException {
    public MerchantUserExistException() {
        super("000001", "账号已存在");
    }
}
