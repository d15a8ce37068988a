/*
 * Enumerates combined signing states, each with a display label and a two-digit byte code. Two
 * static lookups turn an int back into a constant and throw IllegalStateException when nothing
 * matches.
 */
package com.brivitra.domain.product.model;

/**
 * 小程序签约状态枚举
 */
public enum AppletSignStatus {

    INIT("初始化",(byte)00),
    AUDIT_AUDIT("审核中",(byte)33),
    AUDIT_SUCCESS("小程序审核中",(byte)34),
    AUDIT_FAIL("信用租签约失败",(byte)35),
    SUCCESS_AUDIT("信用租审核中",(byte)43),
    SUCCESS_SUCCESS("签约成功",(byte)44),
    SUCCESS_FAIL("信用租签约失败",(byte)45),
    FAIL_AUDIT("小程序签约失败",(byte)53),
    FAIL_SUCCESS("小程序签约失败",(byte)54),
    FAIL_FAIL("签约失败",(byte)55);

    public String value;

    public Byte code;


    AppletSignStatus(String value, Byte code) {
        this.value = value;
        this.code = code;
    }

    /**
     * Matches the raw combined code against each constant's unboxed Byte, so 44 returns
     * SUCCESS_SUCCESS and 0 returns INIT.
     */
    public static AppletSignStatus getAppletSignStatus(int code){
        for (AppletSignStatus appletsStatus : AppletSignStatus.values()) {
            if(appletsStatus.code == code){
                return appletsStatus;
            }
        }
        throw new IllegalStateException();
    }

    /**
     * 以小程序状态为十位、信用租状态为个位组合判定签约状态
     */
    public static AppletSignStatus getAppletSignStatus(int appletsCode, int zhimaCode){
        // Example: appletsCode 3 and zhimaCode 4 give 34, which is AUDIT_SUCCESS; 2 and 1 give 21,
        // which matches no constant, so the loop finishes and the exception is thrown.
        for (AppletSignStatus appletSignStatus : values()) {
            int code = appletsCode * 10 + zhimaCode;
            if(code == appletSignStatus.code){
                return appletSignStatus;
            }
        }
        throw new IllegalStateException();
    }
}
