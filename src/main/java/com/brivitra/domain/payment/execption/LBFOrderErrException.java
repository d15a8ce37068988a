/*
 * Error with fixed code 015009 for a general failure in the LBF channel.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

/**
 * 乐百分异常
 */
public class LBFOrderErrException extends BaseException {

    public LBFOrderErrException() {
        super("015009", "乐百分异常");
    }
}
