/*
 * Source terminals, each with its own byte code from 1 to 5, plus a conversion from PayTerminal
 * codes into them.
 */
package com.brivitra.member.share.member.model;

import com.brivitra.domain.shared.model.PayTerminal;

public enum MbrSourceTerminal {

    MERCHANT_APP("商户APP",(byte)1),
    CASHIER_API_TERMINAL( "收银台",(byte)2),
    APPLET_TERMINAL( "小程序",(byte)3),
    H5_TERMINAL( "H5",(byte)4),
    MERCHANT_WEB( "商户web平台",(byte)5);
    public final String name;
    public final Byte value;

    MbrSourceTerminal(String name, byte value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Matches on this enum's own codes 1 to 5. The Byte field is unboxed for ==, and any other
     * byte returns null.
     */
    public static MbrSourceTerminal getSourceTerminal(byte value) {
        for (MbrSourceTerminal mbrSourceTerminal : values()) {
            if (mbrSourceTerminal.value == value) {
                return mbrSourceTerminal;
            }
        }

        return null;
    }

    /**
     * Takes a PayTerminal code, not this enum's own code. PC and CASHIER_API map to
     * CASHIER_API_TERMINAL; ANDROID, IOS and LKL map to MERCHANT_APP; MINI_APPS maps to
     * APPLET_TERMINAL. QR_CODE and every unmatched code fall to H5_TERMINAL, so the result is
     * never null, and MERCHANT_WEB is never returned. Branches are tested in order, so if two
     * PayTerminal codes were equal, the earlier branch would win.
     */
    public static MbrSourceTerminal fromSourceTerminal(byte value) {
        if (value == PayTerminal.PC.code) {
            return CASHIER_API_TERMINAL;
        } else if (value == PayTerminal.ANDROID.code) {
            return MERCHANT_APP;
        } else if (value == PayTerminal.IOS.code) {
            return MERCHANT_APP;
        } else if (value == PayTerminal.CASHIER_API.code) {
            return CASHIER_API_TERMINAL;
        } else if (value == PayTerminal.QR_CODE.code) {
            return H5_TERMINAL;
        } else if (value == PayTerminal.LKL.code) {
            return MERCHANT_APP;
        } else if (value == PayTerminal.MINI_APPS.code) {
            return APPLET_TERMINAL;
        } else {
            return H5_TERMINAL;
        }
    }

}
