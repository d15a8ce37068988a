/*
 * Maps refund support to byte codes, where YES is 0 and NO is 1, so a code must not be read as a
 * boolean flag. get reverses the mapping.
 */
package com.brivitra.member.share.coupon.model;

//是否支持退款
public enum SupportRefunds {
    YES("支持退款",(byte)0),
    NO("不支持退款",(byte)1);

    public final String name;
    public final Byte code;

    SupportRefunds(String name, Byte code){
        this.name = name;
        this.code = code;
    }

    /**
     * Matches by Byte equals, so (byte)0 gives YES and (byte)1 gives NO. Any other value,
     * including null, returns null.
     */
    public static SupportRefunds get(Byte code){
        for (SupportRefunds back : values()){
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
