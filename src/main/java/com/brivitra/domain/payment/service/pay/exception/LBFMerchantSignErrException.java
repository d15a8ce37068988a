/*
 * Raised when reading the LBF signing information fails; it carries the fixed code 015006.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 乐百分签约信息异常
 */
public class LBFMerchantSignErrException extends BaseException {
    public LBFMerchantSignErrException() {
        super("015006","获取乐百分签约信息异常");
    }
}
