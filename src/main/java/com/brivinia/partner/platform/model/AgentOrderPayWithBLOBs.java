/*
 * Extends AgentOrderPay with two extra string fields, attach and detail, each read and written
 * through plain accessors.
 */
package com.brivinia.partner.platform.model;

public class AgentOrderPayWithBLOBs extends AgentOrderPay {
    private String attach;

    private String detail;

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
