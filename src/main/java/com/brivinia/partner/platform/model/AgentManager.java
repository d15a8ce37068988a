/*
 * Data record for a manager linked to an agent id, with a mobile phone, name, status, type and
 * create and update timestamps. It has only getters and setters, with no checks.
 * AgentManagerCriteria filters on its mobile_phone and status columns.
 */
package com.brivinia.partner.platform.model;

import java.util.Date;

public class AgentManager {
    private Long id;

    private Long agentId;

    private Date createTime;

    private String mobilePhone;

    private String name;

    /**
     * Integer, while type below is a Byte. AgentManagerCriteria.andStatusEqualTo takes an Integer
     * to match this field.
     */
    private Integer status;

    /**
     * Boxed Byte, so it may be null; unboxing an unset value throws NullPointerException.
     */
    private Byte type;

    private Date updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAgentId() {
        return agentId;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }

    /**
     * The setters store the passed Date instance itself, so the caller and this object share it.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
