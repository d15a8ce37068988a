/*
 * Signals a bad scenic rental order status under code 1000101, the same code the status-update
 * failure uses.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 景区租赁订单状态异常
 */
public class ScenicAppletsOrderStatusException extends BaseException {

    public ScenicAppletsOrderStatusException() {
        super("1000101","景区租赁订单状态异常");
    }

    public ScenicAppletsOrderStatusException(String msg) {
        super("1000101",msg);
    }
}
