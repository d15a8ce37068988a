/*
 * Mutable holder of twelve values with plain getters and setters; no method checks any field or
 * derives one from another.
 */
package com.brivinia.partner.platform.model;

import java.util.Date;

public class AgentWXAppletToken {
    private Long id;

    private String authorizerAppid;

    /**
     * authorizerRefreshToken and authorizerSecret are held and returned exactly as set; replacing
     * one does not touch the other, and neither is checked for emptiness.
     */
    private String authorizerRefreshToken;

    private String authorizerSecret;

    /**
     * createTime and updateTime are separate mutable Dates returned by reference. No setter here
     * touches updateTime when other fields change, so callers must set it themselves.
     */
    private Date createTime;

    /**
     * merchantId and productId are independent Longs, and the class does not require either one to
     * be present.
     */
    private Long merchantId;

    /**
     * paySwitch and status are Integer wrappers, null until set, with no range enforced here; a
     * caller that unboxes them must handle null.
     */
    private Integer paySwitch;

    private Long productId;

    private String qrcodeUrl;

    private Integer status;

    private Date updateTime;

    private String userName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAuthorizerAppid() {
        return authorizerAppid;
    }

    public void setAuthorizerAppid(String authorizerAppid) {
        this.authorizerAppid = authorizerAppid;
    }

    public String getAuthorizerRefreshToken() {
        return authorizerRefreshToken;
    }

    public void setAuthorizerRefreshToken(String authorizerRefreshToken) {
        this.authorizerRefreshToken = authorizerRefreshToken;
    }

    public String getAuthorizerSecret() {
        return authorizerSecret;
    }

    public void setAuthorizerSecret(String authorizerSecret) {
        this.authorizerSecret = authorizerSecret;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getPaySwitch() {
        return paySwitch;
    }

    public void setPaySwitch(Integer paySwitch) {
        this.paySwitch = paySwitch;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
