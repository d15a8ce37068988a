/*
 * Holds a merchant role's name, code and timestamps as an entity keyed by MerchantRoleId. The
 * single constructor takes all four values, the id is set separately through setId, and no method
 * here changes them afterwards.
 */
package com.brivitra.domain.identityaccess.model;

import com.brivitra.dddbase.Entity;

import java.util.Date;

public class MerchantRole extends Entity<MerchantRoleId> {

    /**
     * 角色名称
     */
    private String name;

    /**
     * 角色编码
     */
    private String code;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 更新时间
     */
    private Date updateTime;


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

    public MerchantRole(String name, String code, Date createTime, Date updateTime) {

        this.name = name;
        this.code = code;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
