/*
 * Domain exception that always carries the fixed code "000005" and a fixed message, and takes no
 * arguments.
 */
package com.brivitra.domain.exception;

import com.brivitra.commons.exception.BaseException;

public class AliIsvNotExistException extends BaseException {
    public AliIsvNotExistException() {
        super("000005", "支付宝服务信息不存在！");
    }
}
