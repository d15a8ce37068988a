/*
 * What a stored-value rule gives: PAYGIFTSCORE (1) grants score, and PAYGIFTAMOUNT (2) grants an
 * extra amount.
 */
package com.brivitra.domain.member.model;

/**
 * ClassName: MbrStoredRulesGiftType
 * Description:
 * 储值赠送类型
 */


public enum MbrStoredRulesGiftType {


    PAYGIFTSCORE("储值赠送积分",(byte) 1),
    PAYGIFTAMOUNT("储值赠送金额",(byte) 2);


    public String name;
    public byte value;


    MbrStoredRulesGiftType(String name, byte value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Linear scan with ==; any value other than 1 or 2 returns null.
     */
    public static MbrStoredRulesGiftType getStoredRulesType(byte value){
        for (MbrStoredRulesGiftType userType :MbrStoredRulesGiftType.values()){
            if (userType.value==value){
                return userType;
            }
        }
        return null;
    }
}
