/*
 * Holds the enable flag, stored rule id and merchant id for disabling a recharge rule, with
 * getters and no setters.
 */
package com.brivitra.member.domain.stored.model;

public class DisableRechargeRule {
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

    public DisableRechargeRule(Byte enable, Long storedRulesId, Long merchantId) {
        this.enable = enable;
        this.storedRulesId = storedRulesId;
        this.merchantId = merchantId;
    }

    /**
     * The no-argument form leaves every value null, and nothing can fill them later.
     */
    public DisableRechargeRule() {
    }
}
