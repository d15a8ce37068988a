/*
 * Plain bean carrying only a service provider's app id.
 */
package com.brivitra.member.dao.dal.model;

/**
 * 商户所属的微信服务商
 */
public class WXisv {

    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
