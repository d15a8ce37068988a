/*
 * Holds one merchant user record: username and password, an enable flag, the owning merchantId, an
 * optional storeUserId and an update time, each with a plain getter and setter.
 * AgentMerchantUserCriteria filters these records by merchant_id and by store_user_id being null.
 */
package com.brivinia.partner.platform.model;

import java.util.Date;

public class AgentMerchantUser {
    private Long id;

    /**
     * A Byte rather than a boolean, so the setter accepts any value from -128 to 127, or null;
     * nothing here limits it to two states.
     */
    private Byte enable;

    private Long merchantId;

    private String openid;

    /**
     * Stored and returned exactly as given; this class neither hashes nor checks it.
     */
    private String password;

    /**
     * Can be null, and the criteria class has a test for exactly that case on store_user_id.
     */
    private Long storeUserId;

    private Date updateTime;

    private String username;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Byte getEnable() {
        return enable;
    }

    public void setEnable(Byte enable) {
        this.enable = enable;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Long getStoreUserId() {
        return storeUserId;
    }

    public void setStoreUserId(Long storeUserId) {
        this.storeUserId = storeUserId;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
