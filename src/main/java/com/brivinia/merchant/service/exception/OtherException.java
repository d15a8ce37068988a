/*
 * A general error under code 888888 that can also carry an order number for the caller to read
 * back.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class OtherException extends BaseException {

    /**
     * Stays null unless the two-argument constructor or setOrderNumber assigns it.
     */
    private String orderNumber;

    public OtherException(String message, String orderNumber){
        super("888888", message);
        this.orderNumber = orderNumber;
    }

    public OtherException(String message){
        super("888888", message);
    }

    public OtherException(){
        this("其他错误");
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }


}
