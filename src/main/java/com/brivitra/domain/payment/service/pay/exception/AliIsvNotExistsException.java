/*
 * Raised when the service provider information is missing, telling the user to check the signing;
 * code 000007.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

public class AliIsvNotExistsException extends BaseException {
    public AliIsvNotExistsException() {
        super("000007","服务商信息不存在，请查看签约情况");
    }
}
