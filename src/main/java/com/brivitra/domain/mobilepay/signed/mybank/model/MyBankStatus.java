/*
 * Account-opening status stored as a byte code. getTypeByCode compares boxed Byte values with
 * equals, so any Byte of value 0 or 1 matches. An unknown code, or null, returns null.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

public enum  MyBankStatus{
    /**
     * 未开户
     */
    NOT_OPEN((byte)0, "未开户"),
    /**
     * 已开户
     */
    OPENED((byte)1, "已开户");

    public final Byte code;
    public final String name;

    MyBankStatus(Byte code, String name) {
        this.code = code;
        this.name = name;
    }



    public static MyBankStatus getTypeByCode(Byte code) {
        for (MyBankStatus myBankStatus : MyBankStatus.values()) {
            if (myBankStatus.code.equals(code)) {
                return myBankStatus;
            }
        }
        return null;
    }
}
