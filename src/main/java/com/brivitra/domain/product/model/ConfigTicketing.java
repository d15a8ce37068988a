/*
 * Holds receipt settings (text, font size, font and icon), tied to the ManagerId that created
 * them. The five-argument constructor creates new settings and stamps both times. update replaces
 * the four display fields and refreshes updateTime. The eight-argument constructor takes every
 * value, including the id, as given.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.manager.model.ManagerId;

import java.util.Date;

public class ConfigTicketing extends Entity<ConfigTicketingId> {

    private ConfigTicketingId configTicketingId;

    private String text;

    private Integer font_size;

    private String font;

    private String icon;

    private ManagerId managerId;

    private Date createTime;

    private Date updateTime;

    public ConfigTicketing(){

    }

    /**
     * 新增小票设置
     * @param text
     * @param font_size
     * @param font
     * @param icon
     */
     public ConfigTicketing( String text, Integer font_size, String font, String icon,ManagerId managerId){
        // configTicketingId is not set here, so getConfigTicketingId returns null for settings
        // created this way.
        this.text = text;
        this.font_size = font_size;
        this.font = font;
        this.icon = icon;
        this.managerId = managerId;
        // createTime and updateTime come from two separate new Date() calls, so they can differ
        // slightly.
        this.createTime = new Date();
        this.updateTime = new Date();
     }

     /**
      * 修改小票设置
      * @param text
      * @param font_size
      * @param font
      * @param icon
      */
     public void update(String text, Integer font_size, String font, String icon){
         // All four fields are overwritten, even with null, while managerId and createTime keep
         // their values.
         this.text = text;
         this.font_size = font_size;
         this.font = font;
         this.icon = icon;
         this.updateTime = new Date();
     }

    public ConfigTicketingId getConfigTicketingId() {
        return configTicketingId;
    }

    public String getText() {
        return text;
    }

    public Integer getFont_size() {
        return font_size;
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
     * Sets no timestamp of its own, so null dates stay null.
     */
    public ConfigTicketing(ConfigTicketingId configTicketingId, String text, Integer font_size, String font, String icon, ManagerId managerId, Date createTime, Date updateTime) {
        this.configTicketingId = configTicketingId;
        this.text = text;
        this.font_size = font_size;
        this.font = font;
        this.icon = icon;
        this.managerId = managerId;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

}
