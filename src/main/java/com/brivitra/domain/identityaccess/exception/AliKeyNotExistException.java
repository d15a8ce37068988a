/*
 * Signals that the Alipay payment key is missing, with error code 000001 and a fixed message.
 */
package com.brivitra.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 支付宝支付密钥不存在
 */
public class AliKeyNotExistException  extends BaseException{


    public AliKeyNotExistException() {
        super("000001", "支付宝支付密钥为空");
    }
}
