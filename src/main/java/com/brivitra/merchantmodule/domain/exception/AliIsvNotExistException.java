/*
 * Thrown when Alipay service information is missing. It shares code 000005 with
 * UnauthorizedAccessException, so callers can tell the two apart only by type or message.
 */
package com.brivitra.merchantmodule.domain.exception;

import com.brivitra.commons.exception.BaseException;

public class AliIsvNotExistException extends BaseException {

    public AliIsvNotExistException() {
        super("000005", "支付宝服务信息不存在！");
    }

}
