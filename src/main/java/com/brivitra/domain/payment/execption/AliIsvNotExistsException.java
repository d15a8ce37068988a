/*
 * Error with fixed code 000007 for missing service-provider information, asking the user to check
 * signing.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

/**
 * 服务商信息不存在
 */
public class AliIsvNotExistsException extends BaseException {
    public AliIsvNotExistsException() {
        super("000007", "服务商信息不存在，请查看签约情况");
    }
}
