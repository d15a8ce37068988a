/*
 * Signals a compensation amount larger than the deposit under code 100104, with a caller-supplied
 * message.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 赔偿金额大于保证金
 */
public class OrderDamageBigException extends BaseException {

    public OrderDamageBigException(String errMessage) {
        super("100104", errMessage);
    }
}
