/*
 * Links a pay order to a websocket connection id, with creation and update times, so the
 * repository can find the socket for an order. The five-argument constructor carries the stored id
 * and is what OrderWebSocketRepository uses when loading. The other two constructors leave the id
 * unset until save assigns it.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.orderpay.model.OrderWebSocketId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;

import java.util.Date;

/**
 * 缓存订单与websocketID的关联关系
 *
 */
public class OrderWebSocket extends Entity<OrderWebSocketId> {

    /**
     * 订单ID
     */
    private PayOrderId orderId;

    /**
     * webSocketID
     */
    private String webSocketId;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 更新时间
     */
    private Date updateTime;

    public OrderWebSocket(OrderWebSocketId id, PayOrderId orderId, String webSocketId, Date createTime, Date updateTime) {
        this.setId(id);
        this.orderId = orderId;
        this.webSocketId = webSocketId;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * Builds a new link stamped with the current time; each timestamp is its own Date object.
     */
    public OrderWebSocket(PayOrderId orderId,String webSocketId){
        this.orderId=orderId;
        this.webSocketId=webSocketId;
        this.createTime=new Date();
        this.updateTime=new Date();
    }

    public PayOrderId getOrderId() {
        return orderId;
    }

    public String getWebSocketId() {
        return webSocketId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Keeps the given timestamps but sets no id.
     */
    public OrderWebSocket(PayOrderId orderId, String webSocketId, Date createTime, Date updateTime) {
        this.orderId = orderId;
        this.webSocketId = webSocketId;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
