/*
 * Maps the two expiry reminder choices to Integer codes 0 and 1, each with a display name. getType
 * converts a stored code back to its constant.
 */
package com.brivitra.member.share.coupon.model;

public enum InvalidRemindType {

    NOT_REMIND("不提醒",0),
    REMIND("3天提醒",1);

    public final String name;
    public final Integer code;

    InvalidRemindType(String name, Integer code){
        this.name= name;
        this.code = code;
    }

    /**
     * Returns the constant whose Integer code equals the argument, so 1 gives REMIND. A null or
     * unmatched code returns null, not NOT_REMIND.
     */
    public static InvalidRemindType getType(Integer code){
        for (InvalidRemindType back: values()){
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
