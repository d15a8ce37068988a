/*
 * Billing period kinds of goods, keyed by a byte code starting at 1.
 */
package com.brivitra.domain.applets.model;

/**
 * 商品计费类型
 */
public enum GoodsPeriodType {

    /**
     * 多阶计费
     */
    MULTI_STAGE((byte)1),

    /**
     * 多段分费
     */
    MULTI_SUBSEC((byte)2);

    private byte type;

    GoodsPeriodType(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }

    /**
     * Unknown codes, including 0, return null.
     */
    public static GoodsPeriodType getGoodsPeriodType(byte type){
        for (GoodsPeriodType goodsPeriodType : values()) {
            if (goodsPeriodType.getType() == type){
                return goodsPeriodType;
            }
        }
        return null;
    }
}
