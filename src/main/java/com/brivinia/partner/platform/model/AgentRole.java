/*
 * Mutable record for a role with an id, a code, a name and create and update times, exposed
 * through plain getters and setters that store whatever they are given.
 */
package com.brivinia.partner.platform.model;

import java.util.Date;

public class AgentRole {
    private Long id;

    /**
     * AgentRoleCriteria.andCodeEqualTo builds its filter against the matching code column.
     */
    private String code;

    private Date createTime;

    private Date updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
