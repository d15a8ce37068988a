/*
 * Exception for a missing Alipay payment record, carrying error code "016001" and a fixed message.
 */
package com.brivitra.promote.domain.aliisv.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * Description: 阿里Isv支付不存在
 */
public class ALiIsvNotExistException extends BaseException {

    public ALiIsvNotExistException() {
        super("016001", "支付宝支付不存在");
    }

}
