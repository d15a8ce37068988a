/*
 * Maps coupon release states to byte codes 1 to 3, each with a display name. The get lookup turns
 * a stored code back into its constant.
 */
package com.brivitra.member.share.coupon.model;

//优惠券状态
public enum CouponStatus{
    NOT_RELEASE("未投放",(byte)1),
    RELEASE("投放中",(byte)2),
    STOP_RELEASE("停止投放",(byte)3);

    public final String name;
    public final Byte code;

    CouponStatus(String name, Byte code){
        this.name = name;
        this.code = code;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose Byte code equals
     * the argument, so (byte)2 gives RELEASE. A null or unknown code matches nothing and yields
     * null.
     */
    public static CouponStatus get(Byte code){
        for (CouponStatus back : values()){
            if (back.code.equals(code)){
                return back;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public Byte getCode() {
        return code;
    }
}
