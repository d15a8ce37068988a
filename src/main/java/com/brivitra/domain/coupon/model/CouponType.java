/*
 * Maps the three coupon kinds (full-reduction, cash voucher and exchange) to byte codes 1 to 3,
 * each with a display label.
 */
package com.brivitra.domain.coupon.model;

/**
 * 卡券类型
 */
public enum CouponType {

    SUBTRACTION_COUPONS("满减券",(byte)1),
    CASH_COUPON("代金券",(byte)2),
    EXCHANGE_COUPON("兑换券",(byte)3);

    CouponType(String name,Byte code){
        this.name = name;
        this.code = code;
    }

    /**
     * Compares with Byte.equals, so a null argument matches no constant and the method falls
     * through to null.
     */
    public static CouponType get(Byte code) {
        for (CouponType back : CouponType.values()) {
            if (back.code.equals(code)) {
                return back;
            }
        }
        return null;
    }

    public String name;

    public Byte code;


    public String getName() {
        return name;
    }

    public Byte getCode() {
        return code;
    }
}
