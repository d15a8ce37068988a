/*
 * Raised when the Alipay service information cannot be found; it carries the fixed code 000005.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

public class AliIsvNotExistException extends BaseException {
    public AliIsvNotExistException() {
        super("000005","支付宝服务信息不存在！");
    }
}
