/*
 * Adds two lookup fields on top of everything inherited from AgentSignXingYeMerchantDetail: a
 * numeric merchant id (xyMerchantId) and a text merchant id (mchId).
 */
package com.brivinia.agent.applyPay.xyBank;

import com.brivinia.partner.platform.model.AgentSignXingYeMerchantDetail;

/**
 * 查询兴业的Mchid
 */
public class ApplyXYBankByMchid extends AgentSignXingYeMerchantDetail {
    /**
     * 兴业merchantId
     */
    private Long xyMerchantId;
    /**
     * merchantId
     */
    private String mchId;

    public Long getXyMerchantId() {
        return xyMerchantId;
    }

    public void setXyMerchantId(Long xyMerchantId) {
        this.xyMerchantId = xyMerchantId;
    }

    /**
     * mchId is a String while xyMerchantId is a Long, so the two ids are kept separately and are
     * not converted into each other here.
     */
    public String getMchId() {
        return mchId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }
}
