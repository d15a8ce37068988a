/*
 * Carries an application record's Long id and a Byte status, each exposed through a plain getter
 * and setter with no checks.
 */
package com.brivinia.partner.platform.model;

public class AgentMerchantApplication {
    private Long id;

    private Byte status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }
}
