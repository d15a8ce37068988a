/*
 * An entity that links an outer trade number and an app id to one OrderAuthorizationPay, which
 * OrderAuthorizationPayThirdRepository stores and rebuilds.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayId;
import com.brivitra.domain.payment.alipay.model.OrderAuthorizationPayThirdId;

public class OrderAuthorizationPayThird  extends Entity<OrderAuthorizationPayThirdId> {

    /**
     * The value that infoByOutTradeNo compares with the row column.
     */
    private String outTradeNo ;

    private OrderAuthorizationPayId orderAuthorizationPayId ;

    private String appid ;

    /**
     * Starts with a fresh Timestamp and no id; the repository replaces both when it rebuilds the
     * entity from a stored row.
     */
    public OrderAuthorizationPayThird(String outTradeNo, OrderAuthorizationPayId orderAuthorizationPayId, String appid) {
        this.outTradeNo = outTradeNo;
        this.orderAuthorizationPayId = orderAuthorizationPayId;
        this.appid = appid;
        setTimestamp(new Timestamp());
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public OrderAuthorizationPayId getOrderAuthorizationPayId() {
        return orderAuthorizationPayId;
    }

    public String getAppid() {
        return appid;
    }
}
