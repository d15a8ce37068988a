/*
 * Maps coupon validity modes to Integer codes: 0 for a fixed date and 1 for a number of effective
 * days. getType reverses the mapping.
 */
package com.brivitra.member.share.coupon.model;

public enum ValidType {

    FIXED_DATE("指定日期",0),
    
    EFFECT_DAYS("有效天数",1)
    ;
    
    public final String name;
    public final Integer code;

    ValidType(String name,Integer code){
        this.name = name;
        this.code = code;
    }

    /**
     * Uses Integer equals, so 0 gives FIXED_DATE and 1 gives EFFECT_DAYS. A null or any other code
     * returns null.
     */
    public static ValidType getType(Integer code){
        for (ValidType back: values()) {
            if (back.code.equals(code)) {
                return back;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public Integer getCode() {
        return code;
    }
}
