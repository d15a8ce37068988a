/*
 * Lists rental states of a goods item. Each pairs a Chinese label with a byte code, and
 * getGoodsStatus maps the code back to its constant.
 */
package com.brivitra.domain.applets.model;

public enum ScenicAppletsGoodsStatus {
    UN_RENT("未租借",(byte) 0),
    RENTED_UN_RETURN("已租借,未归还",(byte) 1),
    RENTED_RETURNED("已归还",(byte) 2),
    ;
    public final String value;
    public final Byte code;

    ScenicAppletsGoodsStatus(String value, Byte code) {
        this.value = value;
        this.code = code;
    }

    /**
     * Compares the unboxed code with the int argument. Any value other than 0, 1 or 2 matches
     * nothing and throws IllegalStateException instead of returning null.
     */
    public static ScenicAppletsGoodsStatus getGoodsStatus(int code) {
        for (ScenicAppletsGoodsStatus goodsStatus:ScenicAppletsGoodsStatus.values()) {
            if (goodsStatus.code == code) {
                return goodsStatus;
            }
        }
        throw new IllegalStateException("货物租赁状态异常");
    }
}
