/*
 * Reports a username not made of 6 to 16 letters and digits, under code 000009.
 */
package com.brivitra.privileges.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

public class UserNameException extends BaseException {

    public UserNameException() {
        super("000009", "用户名为6-16位,数字和字母组合");
    }

}
