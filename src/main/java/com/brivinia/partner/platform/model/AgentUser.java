/*
 * Mutable holder of eight user values with plain getters and setters; no method checks a value or
 * derives one field from another.
 */
package com.brivinia.partner.platform.model;

import java.util.Date;

public class AgentUser {
    private Long id;

    /**
     * createTime and updateTime are mutable java.util.Date objects; the getters return the stored
     * instance itself, so changing a returned Date also changes this object's value.
     */
    private Date createTime;

    private Long creator;

    /**
     * enable is an Integer, not a boolean, so it can be null or any int, and nothing here
     * restricts it.
     */
    private Integer enable;

    private Long managerId;

    /**
     * password is held and returned exactly as it was passed to the setter.
     */
    private String password;

    private Date updateTime;

    private String username;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getCreator() {
        return creator;
    }

    public void setCreator(Long creator) {
        this.creator = creator;
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public Long getManagerId() {
        return managerId;
    }

    public void setManagerId(Long managerId) {
        this.managerId = managerId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
