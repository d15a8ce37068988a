/*
 * Signals a rent-confirmation error under code 1000242, shared with
 * ScenicOrderRentAmountBigException, with a caller-supplied message.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * <p>
 *     确认租金异常
 * </p>
 */
public class ScenicOrderConfirmRentAmountException extends BaseException {

    public ScenicOrderConfirmRentAmountException(String errMessage) {
        super("1000242", errMessage);
    }
}
