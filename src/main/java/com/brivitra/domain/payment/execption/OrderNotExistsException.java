/*
 * Error with fixed code 080001, raised when the order does not exist.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

public class OrderNotExistsException extends BaseException{

    public OrderNotExistsException(){
        super("080001", "订单不存在");
    }


}
