/*
 * Username-related error with fixed code 000011 and a fixed message; its constructor takes no
 * arguments.
 */
package com.brivitra.merchant.domain.exception;

import com.brivitra.commons.exception.BaseException;

public class UserNameExistException extends BaseException {
    public UserNameExistException() {
        super("000011", "用户名不存在");
    }
}
