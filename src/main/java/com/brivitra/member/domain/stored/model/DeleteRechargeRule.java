/*
 * Holds the enable flag, stored rule id and merchant id for deleting a recharge rule, with getters
 * and no setters.
 */
package com.brivitra.member.domain.stored.model;

public class DeleteRechargeRule {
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

    public DeleteRechargeRule(Byte enable, Long storedRulesId, Long merchantId) {
        this.enable = enable;
        this.storedRulesId = storedRulesId;
        this.merchantId = merchantId;
    }

    /**
     * Leaves all three values null, and they stay null.
     */
    public DeleteRechargeRule() {
    }
}
