/*
 * Exception with code 000111 whose message says the password cannot be reset in this state.
 */
package com.brivitra.domain.manager.exception;

import com.brivitra.commons.exception.BaseException;

public class UserNoExitException extends BaseException {
    public UserNoExitException(){
        super("000111","当前状态不可重置密码");
    }
}
