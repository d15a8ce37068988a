/*
 * Raised when an LBF order cannot be found; it carries the fixed code 015008.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 乐百分订单不存在
 */
public class LBFOrderNotExistsException extends BaseException {
    public LBFOrderNotExistsException() {
        super("015008","乐百分订单不存在");
    }
}
