/*
 * Error with fixed code 015012 for a failure to fetch Alipay authorization signing information.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

/**
 * 获取支付宝授权签约信息异常
 */
public class AliIsvSignErrException extends BaseException {

    public AliIsvSignErrException() {
        super("015012", "获取支付宝授权签约信息异常");
    }
}
