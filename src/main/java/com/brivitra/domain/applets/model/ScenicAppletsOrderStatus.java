/*
 * Lists top-level order states with byte codes 0 to 6 in declaration order, so each code equals
 * its ordinal().
 */
package com.brivitra.domain.applets.model;

/**
 * @Filename ScenicAppletsOrderStatus.java
 *
 */
public enum ScenicAppletsOrderStatus {
    INIT("初始化",(byte) 0),
    BE_RENT("待领取",(byte) 1),
    BE_RETURN("待归还",(byte) 2),
    BE_PAID("待支付",(byte) 3),
    FINISH("订单完成",(byte) 4),
    CLOSE("订单关闭",(byte) 5),
    OVERTIME("逾期订单",(byte) 6),
    ;

    public final String value;
    public final Byte code;

    /**
     * Takes a primitive byte, which is boxed into the Byte field.
     */
    ScenicAppletsOrderStatus(String value, byte code) {
        this.value = value;
        this.code = code;
    }

    /**
     * Any int outside 0 to 6 throws IllegalStateException.
     */
    public static ScenicAppletsOrderStatus getOrderStatus(int code) {
        for (ScenicAppletsOrderStatus orderStatus:ScenicAppletsOrderStatus.values()) {
            if (orderStatus.code == code) {
                return orderStatus;
            }
        }
        throw new IllegalStateException("订单状态异常");
    }

}
