/*
 * Error with fixed code 015008, raised when the LBF order does not exist.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

/**
 * 乐百分订单不存在
 */
public class LBFOrderNotExistsException extends BaseException {

    public LBFOrderNotExistsException() {
        super("015008", "乐百分订单不存在");
    }
}
