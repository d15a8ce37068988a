/*
 * Thrown when service-provider information is missing; the message asks the user to check signing
 * status.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

public class WXIsvNotExistsException extends BaseException {
    public WXIsvNotExistsException(){
        super("000007", "服务商信息不存在，请查看签约情况");
    }
}
