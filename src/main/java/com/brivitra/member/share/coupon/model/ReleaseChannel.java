/*
 * Maps coupon release channels to byte codes 1 to 3, each with a display name. get turns a stored
 * code back into a channel constant.
 */
package com.brivitra.member.share.coupon.model;

//优惠券投放渠道
public enum ReleaseChannel {
    MEMBER_APPLET("会员小程序&H5",(byte)1),
    COUPON_QR_CODE("卡券二维码",(byte)2),
    SCORE_MARKET("积分商城",(byte)3);

    public final String name;
    public final Byte code;

    ReleaseChannel(String name,Byte code){
        this.name = name;
        this.code = code;
    }

    /**
     * Linear search over values() using Byte equals, so (byte)1 gives MEMBER_APPLET. A null or
     * unknown code yields null rather than a default channel.
     */
    public static ReleaseChannel get(Byte code){
        for (ReleaseChannel back : values()){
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
