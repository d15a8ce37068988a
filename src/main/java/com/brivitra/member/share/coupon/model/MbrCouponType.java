/*
 * Maps member coupon kinds to Integer codes 1 to 3, each with a display name. getType resolves a
 * stored code back to its constant.
 */
package com.brivitra.member.share.coupon.model;

public enum MbrCouponType {

    CASH_COUPON("代金券",1),

    ONSALE_COUPONS("折扣",2),

    EXCHANGE_COUPON("兑换券",3);


    public final String name;
    public final Integer code;

    MbrCouponType(String name, Integer code){

        this.name = name;
        this.code = code;
    }

    /**
     * Walks values() and returns the first constant with an equal code, so 3 gives
     * EXCHANGE_COUPON. A null or out-of-range code, such as 0 or 4, returns null.
     */
    public static MbrCouponType getType(Integer code){
        for (MbrCouponType back : values()){
            if (back.code.equals(code)){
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
