/*
 * Identifies the terminal a member registered from, using byte codes 1 to 5. getSourceTerminal
 * decodes a stored code strictly. fromSourceTerminal translates a PayTerminal code from the shared
 * payment model into one of these sources.
 */
package com.brivitra.domain.member.model;

import com.brivitra.domain.shared.model.PayTerminal;

/**
 * ClassName: MbrSourceTerminal
 * Description:
 * 会员注册终端类型
 */


public enum MbrSourceTerminal {

    MERCHANT_APP("商户APP", (byte) 1),
    CASHIER_API_TERMINAL("收银台", (byte) 2),
    APPLET_TERMINAL("小程序", (byte) 3),
    H5_TERMINAL("H5", (byte) 4),
    MERCHANT_WEB("商户web平台", (byte) 5);

    /**
     * Final fields, so labels and codes cannot be reassigned, unlike the other enums here.
     */
    public final String name;
    public final Byte value;

    MbrSourceTerminal(String name, byte value) {
        this.name = name;
        this.value = value;
    }

    public static MbrSourceTerminal getSourceTerminal(byte value) {
        for (MbrSourceTerminal mbrSourceTerminal : values()) {
            // The field is a Byte and the argument a primitive byte, so == unboxes the field and
            // compares numerically.
            if (mbrSourceTerminal.value == value) {
                return mbrSourceTerminal;
            }
        }
        // Unlike the other lookups here, an unknown code throws IllegalArgumentException instead
        // of returning null.
        throw new IllegalArgumentException("终端类型不在范围内");
    }

    /**
     * 支付终端映射成会员来源
     * @param value payTerminal 支付终端
     */
    public static MbrSourceTerminal fromSourceTerminal(byte value) {
        // Branches are checked top to bottom. Android, iOS and LKL all map to MERCHANT_APP, and PC
        // and CASHIER_API both map to CASHIER_API_TERMINAL.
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
            // Every code not listed above falls back to H5_TERMINAL rather than failing.
            return H5_TERMINAL;
        }
    }



}
