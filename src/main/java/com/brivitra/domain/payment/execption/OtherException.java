/*
 * Order error with code 888888, the same code as AppOrderException. The message comes from the
 * caller or defaults to "其他错误", and an order number may be attached.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

/**
 * 自定义订单异常
 */
public class OtherException extends BaseException {

    private String orderNumber;

    /**
     * Only this constructor sets orderNumber; the other two leave it null unless setOrderNumber is
     * called later.
     */
    public OtherException(String msg, String orderNumber){
        super("888888", msg);
        this.orderNumber = orderNumber;
    }

    public OtherException(String msg){
        super("888888", msg);
    }

    public OtherException(){
        this("其他错误");
    }

    public String getOrderNumber(){
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber){
        this.orderNumber = orderNumber;
    }


}
