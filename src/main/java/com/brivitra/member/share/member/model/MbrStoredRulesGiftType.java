/*
 * Gift kinds for stored-value rules: 1 is PAYGIFTSCORE and 2 is PAYGIFTAMOUNT.
 */
package com.brivitra.member.share.member.model;

public enum MbrStoredRulesGiftType {

    PAYGIFTSCORE("储值赠送积分", (byte)1),
    PAYGIFTAMOUNT("储值赠送金额",(byte)2);

    public final String name;
    public final byte value;

    MbrStoredRulesGiftType(String name, byte value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Linear scan of values(). It returns null for any byte other than 1 or 2, so callers must
     * handle the null case.
     */
    public static MbrStoredRulesGiftType getStoredRulesType(byte value) {
        for (MbrStoredRulesGiftType type : values()) {
            if (type.value == value) {
                return type;
            }
        }

        return null;
    }
}
