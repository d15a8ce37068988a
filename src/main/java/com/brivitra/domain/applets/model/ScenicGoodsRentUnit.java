/*
 * Lists pricing units for rent, each with a display label and a byte code from 0 to 3 that matches
 * its ordinal.
 */
package com.brivitra.domain.applets.model;

public enum ScenicGoodsRentUnit {
    DAY_YUAN("元/天",(byte) 0),
    HOUR_YUAN("元/小时",(byte) 1),
    YUAN("元",(byte) 2),
    YUAN_ONCE("元/次",(byte) 3),
    ;

    public final String value;
    public final Byte code;

    ScenicGoodsRentUnit(String value, Byte code) {
        this.value = value;
        this.code = code;
    }

    /**
     * Unmatched codes throw an IllegalStateException that carries no message, so the failing value
     * does not appear in the error.
     */
    public static ScenicGoodsRentUnit getRentUnit(int code) {
        for (ScenicGoodsRentUnit rentUnit : ScenicGoodsRentUnit.values()) {
            if (rentUnit.code == code) {
                return rentUnit;
            }
        }
        throw new IllegalStateException();
    }

}
