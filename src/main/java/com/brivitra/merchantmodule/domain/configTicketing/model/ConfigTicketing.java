/*
 * Holds one ticketing display configuration (text, font size, font and icon) for a manager, as an
 * entity keyed by ConfigTicketingId. Its values are set only through the constructors and read
 * through getters. The class has no setters, so a change means building a new instance.
 * ConfigTicketingRepository builds it from a stored row.
 */
package com.brivitra.merchantmodule.domain.configTicketing.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchantmodule.domain.manager.model.ManagerId;

import java.util.Date;

public class ConfigTicketing extends Entity<ConfigTicketingId> {

    //文本
    private String text;
    //字号
    private Byte fontSize;
    //字体
    private String font;
    //图标
    private String icon;
    //managerId
    private ManagerId managerId;
    //创建时间
    private Date createTime;
    //修改时间
    private Date updateTime;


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
     * Used when the stored id is known, as in ConfigTicketingRepository.transform. The id goes
     * through Entity's setId, not a field in this class.
     */
    public ConfigTicketing(ConfigTicketingId configTicketingId,String text, Byte fontSize, String font, String icon, ManagerId managerId, Date createTime, Date updateTime) {
        this.setId(configTicketingId);
        this.text = text;
        this.fontSize = fontSize;
        this.font = font;
        this.icon = icon;
        this.managerId = managerId;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * Skips setId, so the id stays as Entity leaves it until something else assigns it.
     */
    public ConfigTicketing(String text, Byte fontSize, String font, String icon, ManagerId managerId, Date createTime, Date updateTime) {
        this.text = text;
        this.fontSize = fontSize;
        this.font = font;
        this.icon = icon;
        this.managerId = managerId;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
