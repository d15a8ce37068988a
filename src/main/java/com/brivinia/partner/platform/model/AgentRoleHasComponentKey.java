/*
 * Holds the two ids, componentId and roleId, that together identify one role-to-component link;
 * both are boxed Longs that stay null until set.
 */
package com.brivinia.partner.platform.model;

public class AgentRoleHasComponentKey {
    private Long componentId;

    private Long roleId;

    public Long getComponentId() {
        return componentId;
    }

    public void setComponentId(Long componentId) {
        this.componentId = componentId;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }
}
