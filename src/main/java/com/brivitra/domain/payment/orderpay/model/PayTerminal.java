/*
 * Lists the terminals an order payment can come from, each with a display name and an integer code
 * from 1 to 10; getPayTerminalByCode turns a stored code back into its constant.
 */
package com.brivitra.domain.payment.orderpay.model;

/**
 * 订单支付终端
 */
public enum PayTerminal {

    PC_TERMINAL("PC", 1),
    ANDORID_TERMINAL("安卓", 2),
    IOS_TERMINAL("IOS", 3),
    API_TERMINAL("收银API", 4),
    QRCODE_TERMINAL("二维码", 5),
    LACARA_TERMINAL("拉卡拉", 6),
    APPLET_TERMINAL("小程序", 7),
    CHECKOUT_COUNTER_TERMINAL("点餐收银台", 8),
    CHINAUMS_TERMINAL("银联商务pos", 9),
    SCENIC_APPLET_TERMINAL("景区小程序",10);
    private String name;
    private int code;

    PayTerminal(String name, int code) {
        this.name = name;
        this.code = code;

    }


    public static PayTerminal getPayTerminalByCode(int code) {
        // Scans the constants in declaration order, and since every code is distinct at most one
        // matches; for example, code 7 returns APPLET_TERMINAL.
        for (PayTerminal p : PayTerminal.values()) {
            if (p.code == code) {
                return p;
            }
        }
        // Returned for 0, for negative codes and for anything above 10.
        return null;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }
}
