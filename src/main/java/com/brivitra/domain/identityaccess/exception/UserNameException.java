/*
 * Signals an invalid user name that is not 6-16 letters and digits, with code 000009.
 */
package com.brivitra.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

public class UserNameException extends BaseException {
    public UserNameException() {
        super("000009", "用户名为6-16位,数字和字母组合");
    }

}
