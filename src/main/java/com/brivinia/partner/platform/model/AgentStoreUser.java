/*
 * Mutable holder of one String, portrait, stored and returned unchanged.
 */
package com.brivinia.partner.platform.model;

public class AgentStoreUser {
    private String portrait;

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
