/*
 * Order error whose code is always 888888. The message comes from the caller or defaults to
 * "未知错误", and an optional order number is kept in orderException.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

/**
 * 自定义订单异常信息
 */
public class AppOrderException extends BaseException {

    private String orderException;

    /**
     * Stores the order number; the other two constructors leave orderException null until
     * setOrderException is called.
     */
    public AppOrderException(String msg, String orderNumber){
        super("888888", msg);
        this.orderException = orderNumber;
    }

    public AppOrderException(String msg){
        super("888888", msg);
    }

    public AppOrderException() {
        this("未知错误");
    }

    public String getOrderException(){
        return orderException;
    }

    public void setOrderException(String orderException){
        this.orderException = orderException;
    }
}
