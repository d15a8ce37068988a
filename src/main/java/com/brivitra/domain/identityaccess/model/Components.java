/*
 * Holds a component tree node: display name and text, code, url, state, an index flag, a sort
 * position, a type and a parent id. There are four constructors. One is empty. One stamps both
 * timestamps with the current time and fixes type to "menu" with no parent. One also takes parent
 * and type. One takes every stored value, times included. editComponent replaces the editable
 * fields and refreshes only updateTime, so createTime keeps its first value.
 */
package com.brivitra.domain.identityaccess.model;

import com.brivitra.dddbase.Entity;

import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.Validate;

public class Components extends Entity<ComponentId> {

    private String name;

    private Date createTime;

    private Date updateTime;

    private String type;

    private String code;

    private String description;

    private String url;

    private String state;

    /**
     * Kept as a raw Byte rather than the nested IsIndex enum; IsIndex.getIsIndex maps a stored 0
     * or 1 to the enum.
     */
    private Byte isIndex;

    private Integer menuSort;

    private String showName;

    private Long parentId;

    public Components() {
    }

    /**
     * parentId stays null, so the component has no parent. The two timestamps are separate Date
     * objects taken one after the other and can differ by a millisecond.
     */
    public Components(String name, String code, String description, String url, String state, Byte isIndex,
            Integer menuSort, String showName) {
        this.name = name;
        this.code = code;
        this.description = description;
        this.url = url;
        this.state = state;
        this.isIndex = isIndex;
        this.showName = showName;
        this.createTime = new Date();
        this.updateTime = new Date();
        this.menuSort = menuSort;
        this.type = "menu";
    }

    public Components(String name, String code, String description, String url, String state, Byte isIndex,
            Integer menuSort, String showName, Long parentId, String type) {
        this.name = name;
        this.code = code;
        this.description = description;
        this.url = url;
        this.state = state;
        this.isIndex = isIndex;
        this.showName = showName;
        this.createTime = new Date();
        this.updateTime = new Date();
        this.menuSort = menuSort;
        this.parentId = parentId;
        this.type = type;
    }

    /**
     * Takes type before parentId, unlike the ten-argument constructor. It leaves createTime
     * untouched.
     */
    public void editComponent(String name, String code, String description, String url, String state, Byte isIndex,
            Integer menuSort, String showName, String type, Long parentId) {
        this.name = name;
        this.code = code;
        this.description = description;
        this.url = url;
        this.state = state;
        this.isIndex = isIndex;
        this.showName = showName;
        this.menuSort = menuSort;
        this.updateTime = new Date();
        this.type = type;
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getState() {
        return state;
    }

    public Byte getIsIndex() {
        return isIndex;
    }

    public Integer getMenuSort() {
        return menuSort;
    }

    public String getShowName() {
        return showName;
    }

    public Long getParentId() {
        return parentId;
    }

    /**
     * Both timestamps come from the caller, so nothing here is set to the current time.
     */
    public Components(String name, Date createTime, Date updateTime, String type, String code, String description,
            String url, String state, Byte isIndex, Integer menuSort, String showName, Long parentId) {
        this.name = name;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.type = type;
        this.code = code;
        this.description = description;
        this.url = url;
        this.state = state;
        this.isIndex = isIndex;
        this.menuSort = menuSort;
        this.showName = showName;
        this.parentId = parentId;
    }

    /**
     * Pairs a label with the Byte kept in isIndex: 0 for FALSE_SHOW and 1 for YES_SHOW.
     */
    public enum IsIndex {

        FALSE_SHOW("否", (byte) 0),
        YES_SHOW("是", (byte) 1);

        public final String name;

        public final Byte value;

        IsIndex(String name, Byte value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Compares with Objects.equals because value is a boxed Byte. A null argument fails
         * Validate.notNull with NullPointerException. Any other byte, for example 2, leaves the
         * loop unmatched and throws IllegalArgumentException.
         */
        public static IsIndex getIsIndex(Byte isIndexValue) {
            Validate.notNull(isIndexValue);
            for (IsIndex isIndexName : IsIndex.values()) {
                if (Objects.equals(isIndexName.value, isIndexValue)) {
                    return isIndexName;
                }
            }
            throw new IllegalArgumentException("isIndex.Value参数为空");
        }
    }
}
