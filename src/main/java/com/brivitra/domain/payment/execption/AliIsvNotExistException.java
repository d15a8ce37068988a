/*
 * Code 000005 error for missing Alipay service information; IllegalAccessErrorException uses the
 * same code.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

public class AliIsvNotExistException extends BaseException{

    public AliIsvNotExistException() {
        super("000005", "支付宝服务信息不存在！");
    }
}
