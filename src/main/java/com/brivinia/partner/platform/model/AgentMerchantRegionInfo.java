/*
 * Holds an Integer id, a name and an Integer pId through plain accessors. The pId accessors are
 * named getpId and setpId with a lower-case p, matching the JavaBeans property pId.
 */
package com.brivinia.partner.platform.model;

public class AgentMerchantRegionInfo {
    private Integer id;

    private String name;

    private Integer pId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getpId() {
        return pId;
    }

    public void setpId(Integer pId) {
        this.pId = pId;
    }
}
