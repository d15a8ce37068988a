/*
 * Payment states of an Alipay order, each with a label and a byte code.
 */
package com.brivitra.domain.applets.model;

/**
 * 支付宝订单支付状态
 */
public enum AliPayStatus {
    /**
     * 支付中
     */
    PAY_INPROGRESS("支付处理中", (byte)0),
    /**
     * 支付成功
     */
    PAY_SUCCESS("支付成功", (byte)1),
    /**
     * 支付失败
     */
    PAY_FAILED("支付失败", (byte)2);

    public final String value;
    public final Byte code;

    AliPayStatus(String name, Byte code) {
        this.value = name;
        this.code = code;
    }

    /**
     * The Byte field is unboxed for the comparison, so it matches by value, e.g. 1 gives
     * PAY_SUCCESS; unknown codes throw.
     */
    public static AliPayStatus getPayStatus(byte code){
        for (AliPayStatus aliPayStatus : values()) {
            if (aliPayStatus.code == code){
                return aliPayStatus;
            }
        }
        throw new IllegalStateException();
    }

    /**
     * Matches the constant name such as "PAY_FAILED", not the label; unknown names throw.
     */
    public static AliPayStatus getPayStatus(String name){
        for (AliPayStatus aliPayStatus : values()) {
            if (aliPayStatus.name().equals(name)){
                return aliPayStatus;
            }
        }
        throw new IllegalStateException();
    }

}
