/*
 * Domain entity linking a pay order to an authorization pay record. Two constructors stamp a
 * Timestamp with the current time, one of them also setting the entity id. A third fills the
 * separate createTime and updateTime fields instead and leaves the Timestamp alone.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayId;
import com.brivitra.domain.payment.alipay.model.PayOrderAuthAuthorizationRelationId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;

import java.util.Date;

/**
 * 交易 领域实体  支付订单  预授权订单关系
 */
public class PayOrderAuthAuthorizationRelation extends Entity<PayOrderAuthAuthorizationRelationId> {
    private PayOrderId payOrderId;
    private OrderAuthorizationPayId orderAuthorizationPayId;
    /**
     * Kept apart from the inherited Timestamp; only the four-argument constructor sets it, so it
     * is null after the other two.
     */
    private Date createTime;
    private Date updateTime;

    /**
     * Used when loading a stored relation: the id is set first and both times in the Timestamp are
     * set to the moment of construction.
     */
    public PayOrderAuthAuthorizationRelation(PayOrderAuthAuthorizationRelationId payOrderAuthAuthorizationRelationId,PayOrderId payOrderId,OrderAuthorizationPayId orderAuthorizationPayId){
        this.setId(payOrderAuthAuthorizationRelationId);
        this.payOrderId = payOrderId;
        this.orderAuthorizationPayId = orderAuthorizationPayId;
        this.setTimestamp(new Timestamp(new Date(),new Date()));
    }

    /**
     * Used for a new relation before saving; the id stays unset until the repository's save
     * assigns it.
     */
    public PayOrderAuthAuthorizationRelation( PayOrderId payOrderId,OrderAuthorizationPayId orderAuthorizationPayId){
        this.payOrderId = payOrderId;
        this.orderAuthorizationPayId = orderAuthorizationPayId;
        this.setTimestamp(new Timestamp(new Date(),new Date()));
    }

    public PayOrderId getPayOrderId() {
        return payOrderId;
    }

    public OrderAuthorizationPayId getOrderAuthorizationPayId() {
        return orderAuthorizationPayId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Sets only the plain date fields and neither the id nor the Timestamp.
     */
    public PayOrderAuthAuthorizationRelation(PayOrderId payOrderId, OrderAuthorizationPayId orderAuthorizationPayId, Date createTime, Date updateTime) {
        this.payOrderId = payOrderId;
        this.orderAuthorizationPayId = orderAuthorizationPayId;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
