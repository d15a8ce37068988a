/*
 * Receipt configuration owned by a manager: the printed text, font size, font name and icon, plus
 * create and update timestamps. One constructor sets the entity id through Entity.setId and is the
 * one ConfigTicketingRepository uses when loading rows; the other never calls setId. Only getters
 * are declared, so values are fixed at construction.
 */
package com.brivitra.domain.configTicketing.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.manager.model.ManagerId;

import java.util.Date;

/**
 * 小票配置
 */
public class ConfigTicketing extends Entity<ConfigTicketingId> {

    private String text;

    private Byte fontSize;

    private String font;

    private String icon;

    private ManagerId managerId;

    private Date createTime;

    private Date updateTime;

    public ConfigTicketing(ConfigTicketingId configTicketingId,String text,Byte fontSize,
                           String font,String icon,ManagerId managerId,Date createTime,Date updateTime){
        setId(configTicketingId);
        this.text = text;
        this.fontSize = fontSize;
        this.font = font;
        this.icon = icon;
        this.managerId = managerId;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
    public String getText() {
        return text;
    }

    public Byte getFontSize() {
        return fontSize;
    }

    public String getFont() {
        return font;
    }

    public String getIcon() {
        return icon;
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

    /**
     * Builds a configuration without calling setId; every other field is copied as given.
     */
    public ConfigTicketing(String text,Byte fontSize,
    String font,String icon,ManagerId managerId,Date createTime,Date updateTime){
        this.text = text;
        this.fontSize = fontSize;
        this.font = font;
        this.icon = icon;
        this.managerId = managerId;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
