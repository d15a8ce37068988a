/*
 * Domain entity for an uploaded material record: name, storage URL, description, type, creating
 * manager and timestamps, set only through the constructors and read through getters.
 * MaterialRepository builds it with the full constructor when loading a row, and persists one made
 * with the short constructor, which leaves the id and update time null until save assigns the
 * generated id.
 */
package com.brivitra.domain.publish.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.manager.model.ManagerId;

import java.util.Date;

/**
 * 物料
 **/
public class Material extends Entity<MaterialId> {

    /**
     * 物料名称
     */
    private String name;

    /**
     * 物料路径
     */
    private String url;

    /**
     * 物料描述
     */
    private String description;

    /**
     * 物料类型
     */
    private String type;

    /**
     * 创建者
     */
    private ManagerId managerId;


    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 修改时间
     */
    private Date updateTime;

    /**
     * Rebuilds an existing material, id included, as done when loading it from storage.
     */
    public Material(MaterialId materialId, String name, String url, String description, String type, ManagerId managerId, Date createTime, Date updateTime) {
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
     * For a new material: id and updateTime stay null, so the id is only usable after
     * MaterialRepository.save has run.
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
