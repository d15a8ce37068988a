/*
 * Plain holder linking a refresh token string to a merchant id, with an expiry time and its own
 * id; it has only getters and setters.
 */
package com.brivinia.partner.platform.model;

import java.util.Date;

public class AgentAliRefreshToken {
    private Long id;

    private Date expiresTime;

    private Long merchantId;

    private String refreshToken;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getExpiresTime() {
        return expiresTime;
    }

    /**
     * Stores the caller's Date object itself, so later changes to that object show through this
     * field.
     */
    public void setExpiresTime(Date expiresTime) {
        this.expiresTime = expiresTime;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
