/*
 * Raised when the order cannot be found; it carries the fixed code 080001.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

public class OrderNotExistsException extends BaseException{
    public OrderNotExistsException(){
        super("080001","订单不存在");
    }
}
