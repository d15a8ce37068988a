/*
 * Maps the app-online flag between its stored byte code and an enum constant carrying a display
 * label.
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

public enum AppOnlineStatus {

    NOT_ONLINE("APP未上线", (byte) 0),
    ONLINE("APP已上线", (byte) 1);

    public final String name;
    public final Byte code;

    AppOnlineStatus(String name, Byte code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Scans the constants in order and compares boxed bytes by equals, so (byte) 1 returns ONLINE,
     * while an unknown code or null returns null.
     */
    public static AppOnlineStatus getByValue(Byte code) {
        for (AppOnlineStatus appOnlineStatus : AppOnlineStatus.values()) {
            if (appOnlineStatus.code.equals(code)) {
                return appOnlineStatus;
            }
        }
        return null;
    }
}
