/*
 * Signals a missing Alipay payment key, under error code 000001 with a fixed message.
 */
package com.brivitra.privileges.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

public class AliKeyNotExistException extends BaseException {

    public AliKeyNotExistException() {
        super("000001", "支付宝支付密钥为空");
    }

}
