/*
 * Pairs a token string with a mac code and a merchant user id. It has no id field and does no
 * validation, so any field may be null.
 */
package com.brivinia.partner.platform.model;

public class AgentClientToken {
    private String macCode;

    /**
     * Boxed Long, which stays null until it is set.
     */
    private Long merchantUserId;

    private String token;

    public String getMacCode() {
        return macCode;
    }

    public void setMacCode(String macCode) {
        this.macCode = macCode;
    }

    public Long getMerchantUserId() {
        return merchantUserId;
    }

    public void setMerchantUserId(Long merchantUserId) {
        this.merchantUserId = merchantUserId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
