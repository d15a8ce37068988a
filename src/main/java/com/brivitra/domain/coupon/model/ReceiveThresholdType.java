/*
 * Describes how a coupon is obtained: free (1), by score exchange (2) or at a set price (3). The
 * get method maps a stored code back to its constant.
 */
package com.brivitra.domain.coupon.model;

/**
 * 领取类型
 *
 */
public enum ReceiveThresholdType {

    FREE("免费领取", (byte) 1),
    SCORE("积分兑换", (byte) 2),
    PRICE("指定售价", (byte) 3);

    ReceiveThresholdType(String name, Byte code) {
        this.name = name;
        this.code = code;
    }

    public static ReceiveThresholdType get(Byte code) {
        for (ReceiveThresholdType back : ReceiveThresholdType.values()) {
            if (back.code.equals(code)) {
                return back;
            }
        }
        // Reached for any code outside 1 to 3 or a null argument, so callers must handle null.
        return null;
    }

    public String name;

    public Byte code;


    public String getName() {
        return name;
    }

    public Byte getCode() {
        return code;
    }
}
