/*
 * Signals that converting a subscription notice object to JSON failed, always with code 090004.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * <p>
 *     订阅通知对象转换json失败
 * </p>
 */
public class MerchantSubscribeSwitchException extends BaseException {
    public MerchantSubscribeSwitchException() {
        super("090004","订阅通知对象转换json失败");
    }
}
