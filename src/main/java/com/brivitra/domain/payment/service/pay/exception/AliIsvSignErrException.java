/*
 * Raised when reading the merchant's Alipay authorization signing information fails; it carries
 * the fixed code 015012.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 支付宝授权错误
 */
public class AliIsvSignErrException extends BaseException {
    public AliIsvSignErrException() {
        super("015012","获取支付宝授权签约信息异常");
    }
}
