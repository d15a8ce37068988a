/*
 * Plain holder for one per-merchant setting: a merchant id, a pay channel id and two Byte codes,
 * payEntry and payType, with plain get and set.
 */
package com.brivinia.partner.platform.model;

public class AgentPayMerchantConf {
    private Long id;

    private Long merchantId;

    private Integer payChannelId;

    private Byte payEntry;

    /**
     * The Byte codes are stored as given, with no range check. AgentPayMerchantConfCriteria
     * filters on them through pay_entry and pay_type.
     */
    private Byte payType;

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

    public Integer getPayChannelId() {
        return payChannelId;
    }

    public void setPayChannelId(Integer payChannelId) {
        this.payChannelId = payChannelId;
    }

    public Byte getPayEntry() {
        return payEntry;
    }

    public void setPayEntry(Byte payEntry) {
        this.payEntry = payEntry;
    }

    public Byte getPayType() {
        return payType;
    }

    public void setPayType(Byte payType) {
        this.payType = payType;
    }
}
