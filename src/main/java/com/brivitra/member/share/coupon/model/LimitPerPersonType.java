/*
 * Maps the per-person claim limit modes to byte codes 1 and 2, each with a display name. get
 * resolves a stored code back to its constant.
 */
package com.brivitra.member.share.coupon.model;

//优惠券每人领用次数上限
public enum LimitPerPersonType {
    UN_LIMIT("不限",(byte)1),
    UPPER_LIMIT("指定上限",(byte)2);

    public final String name;
    public final Byte code;

    LimitPerPersonType(String name, Byte code){
        this.name = name;
        this.code = code;
    }

    /**
     * Compares with equals on boxed Byte values, so (byte)2 gives UPPER_LIMIT. A null or unlisted
     * code returns null, and callers must handle that.
     */
    public static LimitPerPersonType get(Byte code){
        for (LimitPerPersonType back : values()){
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
