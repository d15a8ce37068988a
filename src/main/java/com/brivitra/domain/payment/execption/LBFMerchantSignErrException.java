/*
 * Error with fixed code 015006, raised when fetching LBF signing information fails.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

/**
 * 获取乐百分签约信息异常
 */
public class LBFMerchantSignErrException extends BaseException {

    public LBFMerchantSignErrException() {
        super("015006", "获取乐百分签约信息异常");
    }
}
