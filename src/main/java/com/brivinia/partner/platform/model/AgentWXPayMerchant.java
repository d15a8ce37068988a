/*
 * Mutable holder of an id, a merchantId and an Integer profitSharing, each null until set.
 */
package com.brivinia.partner.platform.model;

public class AgentWXPayMerchant {
    private Long id;

    private Long merchantId;

    /**
     * profitSharing is an Integer, not a boolean, so it accepts null and any int value.
     */
    private Integer profitSharing;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getProfitSharing() {
        return profitSharing;
    }

    public void setProfitSharing(Integer profitSharing) {
        this.profitSharing = profitSharing;
    }
}
