/*
 * Maps member coupon source kinds to Integer codes 1 and 2. The name and code are public final
 * fields with no getters, and getSourceType reverses the mapping.
 */
package com.brivitra.member.share.coupon.model;

/**
 * <p>
 *     会员卡券来源类型
 * </p>
 */
public enum MbrCouponSourceType {

    /** 1:领取*/
    CLAIMED("领取",1),
    /** 2:储值*/
    STORED("储值",2),


    ;

    public final String name;
    public final Integer code;

    MbrCouponSourceType(String name, Integer code){
        this.name = name;
        this.code = code;
    }

    /**
     * Finds the constant whose code equals the argument, so 2 gives STORED. A null or unknown code
     * returns null.
     */
    public static MbrCouponSourceType getSourceType(Integer code) {
        for (MbrCouponSourceType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }
}
