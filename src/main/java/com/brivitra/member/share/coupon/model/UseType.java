/*
 * Maps coupon usable-time modes to byte codes: 1 for all time periods and 2 for fixed intervals.
 * get resolves a stored code.
 */
package com.brivitra.member.share.coupon.model;

//可用时段类型
public enum UseType {
    ALL("全部时段",(byte)1),
    INTERVAL("固定时段",(byte)2);

    public final String name;
    public final Byte code;

    UseType(String name, Byte code){
        this.name = name;
        this.code = code;
    }

    /**
     * Returns the constant whose Byte code equals the argument, so (byte)2 gives INTERVAL. A null
     * or unknown code returns null.
     */
    public static UseType get(Byte code){
        for (UseType back : values()){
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
