/*
 * Signals that user information cannot be found, carrying error code 000031 and a fixed message.
 */
package com.brivitra.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

public class MerchantUserNotExistsException extends BaseException {
    public MerchantUserNotExistsException() {
        super("000031", "用户信息不存在");
    }
}
