/*
 * Signals that a permission resource does not exist, with error code 000100.
 */
package com.brivitra.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

public class ComponentNoExitException extends BaseException{
    public ComponentNoExitException() {
        super("000100", "权限资源不存在");
    }
}
