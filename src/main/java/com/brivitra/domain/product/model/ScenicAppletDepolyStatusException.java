/*
 * Exception for an invalid scenic applet publish state; the no-arg form uses a default message,
 * the other form uses the caller's message.
 */
package com.brivitra.domain.product.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 景区小程序发布状态异常
 */
public class ScenicAppletDepolyStatusException extends BaseException {

    public ScenicAppletDepolyStatusException() {
        super("0045001", "景区租赁发布状态异常");
    }

    public ScenicAppletDepolyStatusException(String message) {
        super("0045001", message);
    }
}
