/*
 * Combines an applet state and a credit-signing state into one byte code, with the applet state as
 * the tens digit and the signing state as the units digit. Both lookups turn int codes back into
 * constants and throw IllegalStateException when nothing matches.
 */
package com.brivitra.product.domain.model;

public enum AppletSignStatus {

    //小程序状态|信用签约状态
    INIT("初始化",(byte) 0),
    AUDIT_AUDIT("审核中", (byte) 33),
    AUDIT_SUCCESS("小程序审核中", (byte) 34),
    AUDIT_FAIL("信用租签约失败", (byte) 35),
    SUCCESS_AUDIT("信用租审核中", (byte) 43),
    SUCCESS_SUCCESS("签约成功", (byte) 44),
    SUCCESS_FAIL("信用租签约失败", (byte) 45),
    FAIL_AUDIT("小程序签约失败", (byte) 53),
    FAIL_SUCCESS("小程序签约失败", (byte) 54),
    FAIL_FAIL("签约失败", (byte) 55),
    ;

    public String value;
    public Byte code;

    AppletSignStatus(String value, Byte code) {
        this.value = value;
        this.code = code;
    }
    public static AppletSignStatus getAppletSignStatus(int code) {
        for (AppletSignStatus appletsStatus : AppletSignStatus.values()) {
            // The Byte code is unboxed, so the comparison is numeric.
            if (appletsStatus.code == code) {
                return appletsStatus;
            }
        }
        throw new IllegalStateException();
    }
    public static AppletSignStatus getAppletSignStatus(int appletsCode,int zhimaCode) {
        for (AppletSignStatus appletSignStatus : AppletSignStatus.values()) {
            // For example, appletsCode 3 and zhimaCode 4 give 34, which is AUDIT_SUCCESS, and 0
            // with 0 gives INIT.
            int code=appletsCode*10+zhimaCode;
            if (code == appletSignStatus.code) {
                return appletSignStatus;
            }
        }
        throw new IllegalStateException();
    }

}
