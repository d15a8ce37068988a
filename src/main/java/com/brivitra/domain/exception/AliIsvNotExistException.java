/*
 * Business exception with fixed code 000005, saying Alipay service information does not exist.
 */
package com.brivitra.domain.exception;

import com.brivitra.commons.exception.BaseException;

public class AliIsvNotExistException extends BaseException {
    public AliIsvNotExistException() {
        super("000005","支付宝服务信息不存在！");
    }
}
