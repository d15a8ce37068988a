/*
 * Coupon release channels, each with a byte code and label: member mini program or H5 (1), coupon
 * QR code (2) and score mall (3).
 */
package com.brivitra.domain.coupon.model;

/**
 * 投放渠道
 *
 */
public enum ReleaseChannel {

    MEMBER_APPLET("会员小程序&H5", (byte) 1),
    COUPON_QR_CODE("卡券二维码", (byte) 2),
    SCORE_MARKET("积分商城", (byte) 3);

    ReleaseChannel(String name, Byte code) {
        this.name = name;
        this.code = code;
    }
    /**
     * Matches on Byte.equals, so an unknown or null code yields null, not an exception.
     */
    public static ReleaseChannel get(Byte code) {
        for (ReleaseChannel back : ReleaseChannel.values()) {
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
