/*
 * Domain entity linking one thaw record to the out trade number and app id used when the thaw went
 * to the third party; all three values are set once in the constructor and exposed only through
 * getters.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationThawId;
import com.brivitra.domain.payment.alipay.model.OrderAuthorizationThawThirdId;

/**
 * 交易 领域实体   解冻第三方信息
 */
public class OrderAuthorizationThawThird extends Entity<OrderAuthorizationThawThirdId> {

    private String outTradeNo;

    private OrderAuthorizationThawId orderAuthorizationThawId;

    private String appid;

    public OrderAuthorizationThawThird(String outTradeNo, OrderAuthorizationThawId orderAuthorizationThawId, String appid) {
        this.outTradeNo = outTradeNo;
        this.orderAuthorizationThawId = orderAuthorizationThawId;
        this.appid = appid;
        // Starts with a fresh Timestamp; loaders that have stored times replace it after
        // construction.
        this.setTimestamp(new Timestamp());
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public OrderAuthorizationThawId getOrderAuthorizationThawId() {
        return orderAuthorizationThawId;
    }

    public String getAppid() {
        return appid;
    }
}
