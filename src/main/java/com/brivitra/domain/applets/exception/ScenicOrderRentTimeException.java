/*
 * Signals that the current time is past the goods' rentable period, with code 1000109 and a fixed
 * cancel-the-order message.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 景区租赁订单可租用时间判断 只需抛该异常
 */
public class ScenicOrderRentTimeException extends BaseException {

    public ScenicOrderRentTimeException() {
        super("1000109","当前时间已超过商品的可租用时间，无法领取，请取消订单");
    }
}
