/*
 * Client terminal kinds, each with a label and a byte code, with lookups from a stored code or
 * from a pay terminal number.
 */
package com.brivitra.domain.shared.model;

/**
 * 客户端终端类型
 */
public enum ClientTerminalType {

    MERCHANT_APP("商户APP", (byte) 1),
    CASHIER_API_TERMINAL("收银台", (byte) 2),
    APPLET_TERMINAL("小程序", (byte) 3),
    H5_TERMINAL("H5", (byte) 4),
    MERCHANT_WEB("商户web平台", (byte) 5);

    public final String name;

    public final Byte value;

    ClientTerminalType(String name, byte value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Searches the codes in order; returns null when none matches, including for a null argument,
     * since equals on null is false.
     */
    public static ClientTerminalType getTerminalType(Byte value) {
        for (ClientTerminalType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }

    /**
     * 由支付终端得出客户端终端类型，未知终端按 H5
     */
    public static ClientTerminalType fromPayTerminal(Integer payTerminal) {
        // The number is first resolved to a PayTerminal, and that result is compared by identity
        // below.
        PayTerminal terminal = PayTerminal.getPayTerminal(payTerminal);
        if (terminal == PayTerminal.PC || terminal == PayTerminal.CASHIER_API) {
            return CASHIER_API_TERMINAL;
        } else if (terminal == PayTerminal.ANDROID || terminal == PayTerminal.IOS || terminal == PayTerminal.LKL) {
            return MERCHANT_APP;
        } else if (terminal == PayTerminal.MINI_APPS) {
            return APPLET_TERMINAL;
        }
        // PC and cashier API map to the cashier, Android, iOS and LKL to the merchant app, mini
        // apps to the applet; any other result lands here.
        return H5_TERMINAL;
    }
}
