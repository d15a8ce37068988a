/*
 * Member recharge switch, with CLOSE as byte 0 and OPEND as byte 1.
 */
package com.brivitra.domain.member.model;

/**
 * ClassName: CustomRecharge
 * Description:
 * 会员充值设置
 */

public enum CustomRecharge {


    CLOSE("关闭", (byte) 0),
    OPEND("开启", (byte) 1);


    public String name;
    public byte value;


    CustomRecharge(String name, byte value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Linear scan with ==; a value other than 0 or 1 falls through to null, so callers must check
     * before use.
     */
    public static CustomRecharge getCustomRecharge(byte value) {
        for (CustomRecharge customRecharge : CustomRecharge.values()) {
            if (customRecharge.value == value) {
                return customRecharge;
            }
        }
        return null;
    }

}
