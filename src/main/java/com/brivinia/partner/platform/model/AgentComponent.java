/*
 * Mutable record of a component: a code, a name and a display name, a parent id, timestamps, plus
 * type, url, state, description and a sort value. It has only getters and setters, with no checks.
 */
package com.brivinia.partner.platform.model;

import java.util.Date;

public class AgentComponent {
    private Long id;

    private String code;

    private Date createTime;

    /**
     * Boxed Byte, so it can be null; comparing it through unboxing throws NullPointerException
     * when unset.
     */
    private Byte isIndex;

    private String name;

    /**
     * Just a Long; nothing in this class links it to another AgentComponent or checks that it
     * exists.
     */
    private Long parentId;

    private String showName;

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

    public Byte getIsIndex() {
        return isIndex;
    }

    public void setIsIndex(Byte isIndex) {
        this.isIndex = isIndex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * These later fields sit next to their accessors rather than with the fields above;
     * declaration order changes nothing at run time.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Kept as a free string; no set of allowed values is enforced here.
     */
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Integer rather than int, so an unset sort value is null, not 0; sorting code that unboxes it
     * must handle null.
     */
    private Integer menuSort;

    public Integer getMenuSort() {
        return menuSort;
    }

    public void setMenuSort(Integer menuSort) {
        this.menuSort = menuSort;
    }
}
