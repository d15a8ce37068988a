/*
 * Classifies changes to a member's stored balance (recharge, card consumption, refund, recharge
 * gift) by byte codes 1 to 4, with a lookup from code to constant.
 */
package com.brivitra.domain.rechargerule.model;

/**
 * 会员储值金额变动类型 
 *
 */
public enum MbrStoredType {

    /**
     * 充值
     */
    RECHARGE("充值", (byte) 1),
    /**
     * 储值卡消费
     */
    STORGE_CARD_CONSUMPTION("消费", (byte) 2),
    /**
     * 消费退款
     */
    CONSUME_REFUND("退款", (byte) 3),
    /**
     * 充值赠送
     */
    RECHARGE_GIFT("充值赠送", (byte) 4),
    /**
     * The lone semicolon ends the constant list, so new constants go above it.
     */
    ;

    public String name;

    public byte value;

    MbrStoredType(String name, byte value){
        this.name = name;
        this.value = value;
    }

    /**
     * 通过储值金额变动标识，获取类型
     */
    public static MbrStoredType getStoredType(byte value){
        // Returns the first constant whose code matches; 0 or any value above 4 gives null, which
        // callers must check.
        for (MbrStoredType storedRulesTransactionType : MbrStoredType.values()) {
            if (storedRulesTransactionType.value == value){
                return storedRulesTransactionType;
            }
        }
        return null;
    }
}
