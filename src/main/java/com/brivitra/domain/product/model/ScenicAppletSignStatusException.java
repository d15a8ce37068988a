/*
 * Exception for an invalid scenic rental signing state, with one fixed code and either a default
 * or a custom message.
 */
package com.brivitra.domain.product.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 景区租赁签约状态异常
 */
public class ScenicAppletSignStatusException extends BaseException {

    public ScenicAppletSignStatusException() {
        super("0045002", "景区租赁签约状态异常");
    }

    public ScenicAppletSignStatusException(String message) {
        super("0045002", message);
    }

}
