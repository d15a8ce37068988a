/*
 * Signals a missing parameter, always with code 090007 and a fixed message.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * <p>
 *      参数不存在异常
 * </p>
 */
public class ParamsNotExistsException extends BaseException {

    public ParamsNotExistsException() {
        super("090007","参数不存在");
    }
}
