/*
 * Reports bad Alipay information under code 888888, and the no-argument constructor supplies a
 * default message.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class AlipayInfoErrorException extends BaseException {

    public AlipayInfoErrorException(){
        this("支付宝信息错误");
    }

    public AlipayInfoErrorException(String message) {
        super("888888", message);
    }
}
