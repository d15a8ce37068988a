/*
 * Mutable pair of two Long values, roleId and userId, each null until set and stored without
 * checks.
 */
package com.brivinia.partner.platform.model;

public class AgentUserHasRoleKey {
    private Long roleId;

    private Long userId;

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
