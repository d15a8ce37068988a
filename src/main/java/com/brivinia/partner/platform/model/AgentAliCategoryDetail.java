/*
 * Holds a category entry's Long id, String name and Long pId, with plain accessors.
 */
package com.brivinia.partner.platform.model;

public class AgentAliCategoryDetail {
    private Long id;

    private String name;

    private Long pId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Named getpId with a lowercase p, so JavaBeans introspection sees the property pId.
     */
    public Long getpId() {
        return pId;
    }

    public void setpId(Long pId) {
        this.pId = pId;
    }
}
