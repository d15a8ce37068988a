/*
 * General LBF error reported under the fixed code 015009.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 乐百分异常
 */
public class LBFOrderErrException extends BaseException {
    public LBFOrderErrException() {
        super("015009","乐百分异常");
    }
}
