/*
 * Names one stored rule and its merchant by raw Long ids, with the enable flag as a raw Byte
 * rather than the Enable type. The no-argument constructor leaves all three fields null.
 */
package com.brivitra.domain.rechargerule.model;

public class DeleteRechargeRule {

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

    public DeleteRechargeRule(Byte enable, Long storedRulesId, Long merchantId) {
        this.enable = enable;
        this.storedRulesId = storedRulesId;
        this.merchantId = merchantId;
    }

    public DeleteRechargeRule() {
    }
}
