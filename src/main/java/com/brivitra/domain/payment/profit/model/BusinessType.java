/*
 * Lists three business types, each with a display name and a numeric code; getType turns a stored
 * code back into its constant.
 */
package com.brivitra.domain.payment.profit.model;

import java.util.Objects;

import org.apache.commons.lang3.Validate;

public enum BusinessType {
    
    GUIDE_TYPE("导游",1),MERCHANT_TYPE("商户",2),STORE_TYPE("门店",3);
    
    private String name;
    private int code;
    
    
    BusinessType(String name,int code) {
        this.name=name;
        this.code=code;
    }
    
    public static BusinessType getType(int code){
        Validate.notNull(code);
        // Scans the three constants in order; a code that matches none, such as 4, falls through
        // to the exception, so the method never returns null.
        for (BusinessType returnCode : values()) {
            if(Objects.equals(returnCode.code,code)){
                return returnCode;
            }
        }
        throw new IllegalArgumentException("Order.Status参数为空");
    }
    
    public String getName() {
        return name;
    }
    public int getCode() {
        return code;
    }
    
    
    
}
