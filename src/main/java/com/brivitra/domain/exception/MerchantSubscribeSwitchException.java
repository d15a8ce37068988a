/*
 * Parameterless exception passing BaseException a fixed code and a message about a failed JSON
 * conversion.
 */
package com.brivitra.domain.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 订阅通知转换异常
 */
public class MerchantSubscribeSwitchException extends BaseException {

    public MerchantSubscribeSwitchException() {
        super("090004", "订阅通知对象转换json失败");
    }
}
