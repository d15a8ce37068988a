/*
 * Role entity holding a name, a code and two timestamps. The two-argument constructor is for new
 * roles and stamps both times with the current moment. The four-argument one rebuilds a stored
 * role with its saved times. roleEdit replaces the name and code and refreshes only updateTime.
 */
package com.brivitra.domain.identityaccess.model;

import com.brivitra.dddbase.Entity;

import java.util.Date;

/**
 * 角色实体
 */
public class Role extends Entity<RoleId> {

    private String name;

    private String code;

    private Date createTime;

    private Date updateTime;

    public Role(String name, String code) {
        this.name = name;
        this.code = code;
        this.createTime = new Date();
        this.updateTime = new Date();
    }

    /**
     * 角色编辑
     * @param name 角色名称
     * @param code 角色代号
     */
    public void roleEdit(String name, String code) {
        this.name = name;
        this.code = code;
        this.updateTime = new Date();
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public Role(String name, String code, Date createTime, Date updateTime) {
        this.name = name;
        this.code = code;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
