/*
 * Holds a Byte enable flag with raw Long rule and merchant ids. Unlike the delete and disable
 * commands it has only the three-argument constructor, so every instance is built through it.
 */
package com.brivitra.domain.rechargerule.model;

public class EnableRechargeRule {

    private Byte enable;

    private Long storedRulesId;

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

    public EnableRechargeRule(Byte enable, Long storedRulesId, Long merchantId) {
        this.enable = enable;
        this.storedRulesId = storedRulesId;
        this.merchantId = merchantId;
    }
}
