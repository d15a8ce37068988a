/*
 * Signals a missing scenic rental order under code 1000100, using a default or caller-supplied
 * message.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 景区租赁订单不存在
 */
public class ScenicAppletsOrderNotExistException extends BaseException {

    public ScenicAppletsOrderNotExistException() {
        super("1000100","景区租赁订单不存在");
    }

    public ScenicAppletsOrderNotExistException(String msg) {
        super("1000100",msg);
    }
}
