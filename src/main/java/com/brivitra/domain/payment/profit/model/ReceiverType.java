/*
 * Lists two receiver types, each with a display name and a string code equal to its constant name;
 * getType turns a stored code back into its constant.
 */
package com.brivitra.domain.payment.profit.model;

import java.util.Objects;

import org.apache.commons.lang3.Validate;

public enum ReceiverType {
    
    MERCHANT_ID("商户","MERCHANT_ID"),PERSONAL_WECHATID("微信账户","PERSONAL_WECHATID");
    
    private String name;
    private String code;
    
    
    ReceiverType(String name,String code) {
        this.name=name;
        this.code=code;
    }
    
    public static ReceiverType getType(String code){
        // A null code is rejected here with a NullPointerException; other codes must match
        // exactly, case included, so "merchant_id" finds nothing and reaches the
        // IllegalArgumentException.
        Validate.notNull(code);
        for (ReceiverType returnCode : values()) {
            if(Objects.equals(returnCode.code,code)){
                return returnCode;
            }
        }
        throw new IllegalArgumentException("Order.Status参数为空");
    }
    
    public String getName() {
        return name;
    }
    public String getCode() {
        return code;
    }
    
    
    
}
