/*
 * Holds one merchant pay setting with the same three fields as ModifyPayMerchantConf: pay type,
 * display order at the checkout counter and pay channel id, all nullable wrappers.
 */
package com.brivinia.agent.applyPay.payConfiguration;

public class PayMerchantConf {

    /** 支付类型 */
    private Byte payType;
    /** 收银台展示顺序 */
    private Byte payEntry;
    /** 所属支付通道id */
    private Integer payChannelId;

    public Byte getPayType() {
        return payType;
    }

    public void setPayType(Byte payType) {
        this.payType = payType;
    }

    public Byte getPayEntry() {
        return payEntry;
    }

    /**
     * As a Byte, the display order is limited to -128 through 127; a value such as 200 does not
     * fit.
     */
    public void setPayEntry(Byte payEntry) {
        this.payEntry = payEntry;
    }

    public Integer getPayChannelId() {
        return payChannelId;
    }

    public void setPayChannelId(Integer payChannelId) {
        this.payChannelId = payChannelId;
    }
}
