/*
 * Holds the enable flag, stored rule id and merchant id for enabling a recharge rule, set only
 * through the constructor.
 */
package com.brivitra.member.domain.stored.model;

public class EnableRechargeRule {
    //启用停用
    private Byte enable;

    //储值规则id
    private Long storedRulesId;

    //商户id
    private Long merchantId;

    public Byte getEnable() {
        return enable;
    }

    public Long getStoredRulesId() {
        return storedRulesId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    /**
     * This is the only constructor, so each instance receives all three values, though any may be
     * null.
     */
    public EnableRechargeRule(Byte enable, Long storedRulesId, Long merchantId) {
        this.enable = enable;
        this.storedRulesId = storedRulesId;
        this.merchantId = merchantId;
    }
}
