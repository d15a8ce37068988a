/*
 * Holds an applet's app id, secret and pay switch as an entity keyed by a service-provider id. The
 * three values are set only in the constructor, which does not assign the entity id. paySwitch is
 * an Integer and may be null.
 */
package com.brivitra.domain.payment.service.pay.wxpay.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.service.pay.wxpay.model.WxPayServiceProviderId;

/**
 * 小程序的格式
 */
public class WxAppletToken extends Entity<WxPayServiceProviderId> {

    private String appid;

    private String appSecret;

    private Integer paySwitch;

    public String getAppid() {
        return appid;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public Integer getPaySwitch() {
        return paySwitch;
    }

    public WxAppletToken(String appid, String appSecret, Integer paySwitch) {
        this.appid = appid;
        this.appSecret = appSecret;
        this.paySwitch = paySwitch;
    }
}
