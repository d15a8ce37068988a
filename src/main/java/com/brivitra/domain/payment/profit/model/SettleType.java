/*
 * Lists two settlement timing modes, real-time as code 1 and scheduled as code 2; getType turns a
 * stored code back into its mode.
 */
package com.brivitra.domain.payment.profit.model;

import java.util.Objects;

import org.apache.commons.lang3.Validate;

public enum SettleType {
    
    ACTUAL_TIME("实时分账",1),FIXED_TIME("定时分账",2);
    
    private String name;
    private int code;
    
    
    SettleType(String name,int code) {
        this.name=name;
        this.code=code;
    }
    
    public static SettleType getType(int code){
        Validate.notNull(code);
        // A code outside 1 and 2 matches nothing and throws IllegalArgumentException, so callers
        // must handle that exception for unknown codes.
        for (SettleType returnCode : values()) {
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
