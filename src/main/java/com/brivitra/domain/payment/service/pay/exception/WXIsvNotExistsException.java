/*
 * Raised when the service provider information is missing, telling the user to check the signing;
 * code 000007.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 服务商不存在
 */
public class WXIsvNotExistsException extends BaseException {
    public WXIsvNotExistsException() {
        super("000007","服务商信息不存在，请查看签约情况");
    }
}
