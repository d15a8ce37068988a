/*
 * Lists the two settlement party types, store as code 1 and merchant as code 2; getType turns a
 * stored integer code back into its constant.
 */
package com.brivitra.domain.payment.profit.model;

import java.util.Objects;

import org.apache.commons.lang3.Validate;

public enum SettleMentType {
    
    STORE_TYPE("门店",1),MERCHANT_TYPE("商户",2);
    
    private String name;
    private int code;
    
    
    SettleMentType(String name,int code) {
        this.name=name;
        this.code=code;
    }
    
    public static SettleMentType getType(int code){
        Validate.notNull(code);
        // Compares codes by value; any code other than 1 or 2, including 0, ends in
        // IllegalArgumentException rather than a null result.
        for (SettleMentType returnCode : values()) {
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
