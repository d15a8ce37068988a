/*
 * Lists recharge-rule gift types with byte codes (-1 custom, 0 points, 1 amount) and resolves a
 * code back to its constant.
 */
package com.brivitra.domain.rechargerule.model;

/**
 * 会员规则赠送类型 
 *
 */
public enum MbrGiftType {

	/**
	 * 自定义
	 */
	CUSTOMIZE("自定义",(byte) -1),
	
    /**
     * 赠送积分
     */
    SCROE("赠送积分",(byte)0),
    
    /**
     * 赠送充值金额
     */
    AMOUNT("赠送金额",(byte)1);

    public String name;

    public byte value;

    MbrGiftType(String name, byte value){
        this.name = name;
        this.value = value;
    }
    
    /**
     * 通过赠送类型标识，获取类型
     */
    public static MbrGiftType getGiftType(byte value){
        for (MbrGiftType storedType : MbrGiftType.values()) {
            // Compares the codes with ==, so a stored -1 matches CUSTOMIZE; a code without a
            // constant, such as 2, returns null.
            if (storedType.value == value){
                return storedType;
            }
        }
        return null;
    }
}
