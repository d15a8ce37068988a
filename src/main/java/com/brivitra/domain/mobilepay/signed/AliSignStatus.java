/*
 * Alipay signing states, each pairing a Chinese label with a Byte value from 0 to 6. The
 * repository stores value and restores the state through getByValue.
 */
package com.brivitra.domain.mobilepay.signed;

/**
 * 【支付宝】签约状态
 *
 */
public enum  AliSignStatus {

    NOT_OPENED("未开通", (byte)0),
    AGENT_AUDITING("待运渠审核", (byte)1),
    AUDITING("待服务商审核", (byte)2),
    APPROVED("申请成功", (byte)3),
    REFUSED("申请失败", (byte)4),
    AUTHORIZED("授权成功", (byte)5),
    NOT_AUTHORIZED("授权失败", (byte)6);

    public final String code;

    public final Byte value;

    AliSignStatus(String code, Byte value) {
        this.code = code;
        this.value = value;
    }

    /**
     * 根据value获取对应枚举
     * @param value
     * @return
     */
    public static AliSignStatus getByValue(Byte value){
        AliSignStatus [] values = AliSignStatus.values();

        for(AliSignStatus status : values){
            // Byte.equals matches only another Byte, so (byte)3 finds APPROVED; null or unknown
            // input falls through to null.
            if(status.value.equals(value)) return status;
        }

        return null;
    }

}
