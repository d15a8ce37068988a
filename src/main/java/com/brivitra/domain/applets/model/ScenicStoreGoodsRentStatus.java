/*
 * Holds two states, FREE_RENT as code 0 and UN_FREE_RENT as code 1, which getRentStatus resolves
 * from an int.
 */
package com.brivitra.domain.applets.model;

/**
 * 记录商品是否免租金
 */
public enum ScenicStoreGoodsRentStatus {
    FREE_RENT("免租金",(byte) 0),
    UN_FREE_RENT("需要租金",(byte) 1),
    ;

    public final String value;
    public final Byte code;

    ScenicStoreGoodsRentStatus(String value, Byte code) {
        this.value = value;
        this.code = code;
    }

    /**
     * Unmatched codes throw an IllegalStateException with no message, so the bad value is not
     * reported.
     */
    public static ScenicStoreGoodsRentStatus getRentStatus(int code) {
        for (ScenicStoreGoodsRentStatus rentStatus:ScenicStoreGoodsRentStatus.values()) {
            if (rentStatus.code == code) {
                return rentStatus;
            }
        }
        throw new IllegalStateException();
    }
}
