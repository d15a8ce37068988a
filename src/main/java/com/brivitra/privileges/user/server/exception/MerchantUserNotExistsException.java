/*
 * Signals that a user does not exist, with error code 000031 and a fixed Chinese message.
 */
package com.brivitra.privileges.user.server.exception;

import com.brivitra.commons.exception.BaseException;

public class MerchantUserNotExistsException extends BaseException {
    public MerchantUserNotExistsException() {
        super("000031", "用户不存在");
    }
}
