/*
 * Signals a scenic rental order error under code 1000241; the caller supplies the message.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * <p>
 *     景区租赁订单异常
 * </p>
 */
public class ScenicOrderAnnulException extends BaseException {

    public ScenicOrderAnnulException(String errMessage) {
        super("1000241", errMessage);
    }
}
