/*
 * Signals a missing order time, always with code 100103 and a fixed message.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * <p>
 *  订单时间不存在
 * </p>
 */
public class OrderTimeNotExistsException extends BaseException {

    public OrderTimeNotExistsException(){
        super("100103","订单时间不存在");
    }
}
