/*
 * Extends AgentMerchantApplication with four extra fields: proraraLimit, userId, appAuthToken and
 * subMchId. Each has a plain getter and setter that store and return the value without any checks.
 */
package com.brivitra.payment.query.order.dto;

import com.brivinia.partner.platform.model.AgentMerchantApplication;

public class MerchantApplicationCommon extends AgentMerchantApplication {

    /**
     * Boxed Double, so it stays null until set and is returned exactly as stored.
     */
    private Double proraraLimit;

    /**
     * 用户id
     */
    private Long userId;

    private String appAuthToken;

    private String subMchId;

    public Double getProraraLimit() {
        return proraraLimit;
    }

    public void setProraraLimit(Double proraraLimit) {
        this.proraraLimit = proraraLimit;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getAppAuthToken() {
        return appAuthToken;
    }

    public void setAppAuthToken(String appAuthToken) {
        this.appAuthToken = appAuthToken;
    }

    public String getSubMchId() {
        return subMchId;
    }

    public void setSubMchId(String subMchId) {
        this.subMchId = subMchId;
    }

}
