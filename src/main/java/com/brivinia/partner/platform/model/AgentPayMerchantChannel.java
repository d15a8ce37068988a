/*
 * Plain holder linking a merchant id to a pay channel id, with a Byte isSigned flag and no logic
 * beyond get and set.
 */
package com.brivinia.partner.platform.model;

public class AgentPayMerchantChannel {
    private Long id;

    /**
     * A boxed Byte rather than a boolean, so it may be null and its meaning rests on the stored
     * number.
     */
    private Byte isSigned;

    private Long merchantId;

    private Integer payChannelId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Byte getIsSigned() {
        return isSigned;
    }

    public void setIsSigned(Byte isSigned) {
        this.isSigned = isSigned;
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
}
