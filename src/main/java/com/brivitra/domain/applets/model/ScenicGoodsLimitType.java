/*
 * Lists rental-period kinds, same day or several days, which getType maps from an int code.
 */
package com.brivitra.domain.applets.model;

/**
 * C端商品可租借时间类型
 */
public enum ScenicGoodsLimitType {
    TODAY("当天",(byte) 0),
    MORE_DAYS("多天",(byte) 1),
    ;

    public final String value;
    public final Byte code;
    /**
     * Takes a primitive byte, which is boxed into the Byte field.
     */
    ScenicGoodsLimitType(String value,byte code) {
        this.value = value;
        this.code = code;
    }

    /**
     * Any code other than 0 or 1 throws IllegalStateException.
     */
    public static ScenicGoodsLimitType getType(int code) {
        for (ScenicGoodsLimitType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        throw new IllegalStateException("商品可租期限类型异常");
    }
}
