/*
 * Mutable holder for a single nullable Integer type value, with plain accessors.
 */
package com.brivinia.partner.platform.model;

public class AgentWXPayOrder {
    private Integer type;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
