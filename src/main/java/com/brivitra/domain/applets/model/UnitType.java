/*
 * Lists time units as byte types, which getUnitType looks up and returns null when nothing
 * matches.
 */
package com.brivitra.domain.applets.model;

/**
 * 单位类型(0:分钟 1: 天)
 */
public enum UnitType {
    /**
     * DAY is declared first yet has type 1, so a constant's ordinal and its type differ.
     */
    DAY((byte) 1),
    HOUR_MINUTI((byte) 0),
    ;

    private byte type;

    UnitType(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }

    public static UnitType getUnitType(byte type) {
        for (UnitType unitType : UnitType.values()) {
            if (type == unitType.type) {
                return unitType;
            }
        }
        return null;
    }
}
