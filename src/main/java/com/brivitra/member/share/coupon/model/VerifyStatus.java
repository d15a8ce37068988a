/*
 * Maps coupon verification states (unused, used, overdue, frozen) to Integer codes 0 to 3. The
 * fields are public with no getters, and getStatus reverses the mapping.
 */
package com.brivitra.member.share.coupon.model;

public enum VerifyStatus {

    /** 0:未使用*/
    UNUSED("未使用",0),

    /** 1:已使用*/
    USED("已使用",1),

    /** 2:已过期*/
    OVERDUE("已过期",2),

    /** 3:已冻结*/
    FROZEN("已冻结",3),

    ;

    public final String name;
    public final Integer code;

    VerifyStatus(String name,Integer code){
        this.name = name;
        this.code = code;
    }

    /**
     * Returns the first status whose code equals the argument, so 2 gives OVERDUE. A null or a
     * code outside 0 to 3 returns null.
     */
    public static VerifyStatus getStatus(Integer code){
        for(VerifyStatus status:values()){
            if(status.code.equals(code)){
                return status;
            }
        }
        return null;
    }
}
