/*
 * Holds a material record: name, url, description, type, owning manager and create/update times.
 * It has no setters, so after construction only the id inherited from Entity can change. One
 * constructor rebuilds a stored material with its id and both times; the other makes a new one
 * whose id and update time stay null.
 */
package com.brivitra.publish.domain.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.promote.domain.manager.model.ManagerId;

import java.util.Date;

public class Material extends Entity<MaterialId> {
    /**
     * 素材名称
     */
    private String name;

    /**
     * 素材url
     */
    private String url;

    /**
     * 素材说明
     */
    private String description;

    /**
     * 素材类型
     */
    private String type;

    /**
     * 素材所属运营商Id
     */
    private ManagerId managerId;

    /**
     * 素材创建时间
     */
    private Date createTime;

    /**
     * 素材最后修改时间
     */
    private Date updateTime;

    /**
     * MaterialRepository.fromId uses this constructor to rebuild the entity from a stored row.
     */
    public Material(MaterialId materialId,String name, String url, String description, String type, ManagerId managerId, Date createTime, Date updateTime) {
        setId(materialId);
        this.name = name;
        this.url = url;
        this.description = description;
        this.type = type;
        this.managerId = managerId;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * For new materials. The id stays null until MaterialRepository.save sets it, and updateTime
     * is never set here.
     */
    public Material(String name, String url, String description, String type, ManagerId managerId, Date createTime) {
        this.name = name;
        this.url = url;
        this.description = description;
        this.type = type;
        this.managerId = managerId;
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public ManagerId getManagerId() {
        return managerId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }
}
