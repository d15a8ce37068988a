/*
 * Mutable holder linking a refund record, by orderRefundId, to an outTradeNo string, with its own
 * id; it has only getters and setters.
 */
package com.brivinia.partner.platform.model;

public class AgentOrderRefundThird {
    private Long id;

    private Long orderRefundId;

    private String outTradeNo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrderRefundId() {
        return orderRefundId;
    }

    public void setOrderRefundId(Long orderRefundId) {
        this.orderRefundId = orderRefundId;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
