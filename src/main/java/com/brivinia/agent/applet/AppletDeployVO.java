/*
 * Holds the inputs for deploying an applet: an integer product id, a long applet product id, an
 * authorizer app id with its refresh token, and an audit callback string. Each setter stores its
 * argument unchanged and returns the same object, so a caller can fill it in one chained
 * expression. Nothing is checked or defaulted, so any field that is not set reads back as null.
 */
package com.brivinia.agent.applet;

public class AppletDeployVO {
    private Integer productId;
    private Long appletProductId;
    private String authorizer_appid;
    private String authorizer_refresh_token;
    private String auditCallback;

    public Integer getProductId() {
        return productId;
    }

    public Long getAppletProductId() {
        return appletProductId;
    }

    public String getAuthorizer_appid() {
        return authorizer_appid;
    }

    public String getAuthorizer_refresh_token() {
        return authorizer_refresh_token;
    }

    public String getAuditCallback() {
        return auditCallback;
    }

    public AppletDeployVO setProductId(Integer productId) {
        this.productId = productId;
        return this;
    }

    public AppletDeployVO setAppletProductId(Long appletProductId) {
        this.appletProductId = appletProductId;
        return this;
    }

    public AppletDeployVO setAuthorizer_appid(String authorizer_appid) {
        this.authorizer_appid = authorizer_appid;
        return this;
    }

    public AppletDeployVO setAuthorizer_refresh_token(String authorizer_refresh_token) {
        this.authorizer_refresh_token = authorizer_refresh_token;
        return this;
    }

    public AppletDeployVO setAuditCallback(String auditCallback) {
        this.auditCallback = auditCallback;
        return this;
    }
}
