/*
 * Maps payment terminal types to integer codes and display names, with lookup from a stored code
 * back to the constant.
 */
package com.brivitra.domain.shared.model;

import java.util.Objects;

/**
 * @description: 支付终端
 */
public enum PayTerminal {

    /**
     * 类型
     */
    PC("pc收银台",1),
    ANDROID("安卓",2),
    IOS("IOS",3),
    CASHIER_API("收银API",4),
    QR_CODE("二维码",5),
    LKL("拉卡拉",6),
    MINI_APPS("小程序",7),
    CASHIER_DESK("点餐收银台",8),
    SELF_HELP_TERMINAL("自助终端",11),
    EMPTY("",0);
    public final String name;
    public final Integer value;
    public final byte code;

    PayTerminal(String name, Integer value) {
        this.name = name;
        this.value = value;
        // Every value is at most 11, so the byte form keeps the same number.
        this.code = value.byteValue();
    }
    public static PayTerminal getPayTerminal(Integer value){
        for (PayTerminal payTerminal: PayTerminal.values()) {
            if(Objects.equals(payTerminal.value, value)){
                return payTerminal;
            }
        }
        // No match, including a null value, yields null rather than EMPTY; only 0 finds EMPTY.
        return null;
    }
    public static PayTerminal getPayTerminalByCode(Number code){
        return code == null ? null : getPayTerminal(code.intValue());
    }
}
