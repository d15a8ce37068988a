/*
 * Holds a single Long id, null until setId is called.
 */
package com.brivinia.partner.platform.model;

public class AgentSignWXMerchant {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
