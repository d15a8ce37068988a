/*
 * Error with fixed code 015011, raised when fetching Alipay pre-authorization signing information
 * fails.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

/**
 * 获取支付宝预授权签约信息异常
 */
public class AliFundAuthSignErrException extends BaseException {

    public AliFundAuthSignErrException() {
        super("015011", "获取支付宝预授权签约信息异常");
    }
}
