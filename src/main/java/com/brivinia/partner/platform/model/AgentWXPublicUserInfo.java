/*
 * Mutable holder for one nullable qrcodeUrl string, read and written through plain accessors.
 */
package com.brivinia.partner.platform.model;

public class AgentWXPublicUserInfo {
    private String qrcodeUrl;

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }
}
