/*
 * Maps how a coupon may be obtained (free, by points or at a set price) to byte codes 1 to 3. get
 * converts a stored code back to its constant.
 */
package com.brivitra.member.share.coupon.model;

//领取门槛类型
public enum ReceiveThresholdType {
    FREE("免费领取",(byte)1),
    SCORE("积分兑换",(byte)2),
    PRICE("指定售价",(byte)3);

    public final String name;
    public final Byte code;

    ReceiveThresholdType(String name, Byte code){
        this.name = name;
        this.code = code;
    }

    /**
     * Returns the constant whose Byte code equals the argument, so (byte)3 gives PRICE. A null
     * code or a code with no match returns null.
     */
    public static ReceiveThresholdType get(Byte code){
        for (ReceiveThresholdType back : values()){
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
