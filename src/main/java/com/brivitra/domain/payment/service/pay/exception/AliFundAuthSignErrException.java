/*
 * Raised when reading the merchant's Alipay pre-authorization signing information fails; it
 * carries the fixed code 015011.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 支付宝预授权错误
 */
public class AliFundAuthSignErrException extends BaseException {
    public AliFundAuthSignErrException() {
        super("015011","获取支付宝预授权签约信息异常");
    }
}
