/*
 * Maps settlement cycles to the integers 0 to 4 and resolves a cycle from its value.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

public enum SettlementCycle {
    NONE("未选择", 0),
    DAY("日结", 1),
    TWICE_WEEK("一周双结", 2),
    WEEK("周结", 3),
    MONTH("月结", 4);

    public final String code;
    public final Integer value;

    SettlementCycle(String code, Integer value) {
        this.code = code;
        this.value = value;
    }
    /**
     * 0 gives NONE, a real constant, while null or 5 gives null, so "not chosen" and
     * "unrecognised" stay distinct.
     */
    public static SettlementCycle getByValue(Integer value) {
        for (SettlementCycle settlementCycle : values()) {
            if (settlementCycle.value.equals(value)) {
                return settlementCycle;
            }
        }
        return null;
    }
}
