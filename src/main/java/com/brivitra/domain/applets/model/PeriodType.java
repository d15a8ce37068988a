/*
 * Position of a stage or segment within a period, keyed by byte codes 0, 1 and 2.
 */
package com.brivitra.domain.applets.model;

/**
 * 周期类型
 */
public enum PeriodType {

    /**
     * 首阶/首段
     */
    HEAD((byte)0),

    /**
     * 中间阶/中间段
     */
    MIDDLE((byte)1),

    /**
     * 末阶/末段
     */
    END((byte)2);

    private byte type;

    PeriodType(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }

    /**
     * Codes outside 0 to 2 return null.
     */
    public static PeriodType getPeriodType(byte type){
        for (PeriodType periodType : values()) {
            if (periodType.getType() == type){
                return periodType;
            }
        }
        return null;
    }
}
