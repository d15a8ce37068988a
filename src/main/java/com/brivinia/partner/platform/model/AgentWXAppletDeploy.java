/*
 * Mutable holder of an id, an auditid, a Date and an Integer status, each exposed by a plain
 * getter and setter.
 */
package com.brivinia.partner.platform.model;

import java.util.Date;

public class AgentWXAppletDeploy {
    private Long id;

    private Long auditid;

    /**
     * deployTime is a mutable Date returned by reference, so a caller that changes it changes this
     * object as well.
     */
    private Date deployTime;

    private Integer status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAuditid() {
        return auditid;
    }

    public void setAuditid(Long auditid) {
        this.auditid = auditid;
    }

    public Date getDeployTime() {
        return deployTime;
    }

    public void setDeployTime(Date deployTime) {
        this.deployTime = deployTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
