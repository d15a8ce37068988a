/*
 * Holds one merchant record as a mutable bean, where each private field has a getter and setter
 * that store and return the value unchanged. There are no defaults and no validation. Every field
 * uses a wrapper or reference type, so any of them stays null until it is set. The address, city
 * and province fields are declared after the other accessors but behave the same way.
 */
package com.brivinia.partner.platform.model;

import java.util.Date;

public class AgentMerchant {
    private Long id;

    private Long agentId;

    /**
     * A Double, so the limit is held in binary floating point, unlike the BigDecimal amounts in
     * the order models of this package.
     */
    private Double aliProraraLimit;

    /**
     * Stored and returned exactly as given; the getter hands the same String to any caller.
     */
    private String appAuthToken;

    private String category;

    private String contact;

    /**
     * The setter keeps the caller's Date instance and the getter returns it, so changing either
     * object afterwards changes this record's time too.
     */
    private Date createTime;

    private String email;

    private String flagId;

    private Long managerId;

    private String mobilePhone;

    private String name;

    /**
     * Its accessors are named getpAgentId and setpAgentId with a lower-case p, which JavaBeans
     * introspection maps to the property name pAgentId.
     */
    private Long pAgentId;

    /**
     * An Integer with no range check, so any int value or null is accepted.
     */
    private Integer status;

    private Date updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAgentId() {
        return agentId;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }

    public Double getAliProraraLimit() {
        return aliProraraLimit;
    }

    public void setAliProraraLimit(Double aliProraraLimit) {
        this.aliProraraLimit = aliProraraLimit;
    }

    public String getAppAuthToken() {
        return appAuthToken;
    }

    public void setAppAuthToken(String appAuthToken) {
        this.appAuthToken = appAuthToken;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFlagId() {
        return flagId;
    }

    public void setFlagId(String flagId) {
        this.flagId = flagId;
    }

    public Long getManagerId() {
        return managerId;
    }

    public void setManagerId(Long managerId) {
        this.managerId = managerId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getpAgentId() {
        return pAgentId;
    }

    public void setpAgentId(Long pAgentId) {
        this.pAgentId = pAgentId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Held as an Integer, not a name string, and the same holds for province below; no lookup of
     * what the number means happens here.
     */
    private Integer city;

    public Integer getCity() {
        return city;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    private Integer province;

    public Integer getProvince() {
        return province;
    }

    public void setProvince(Integer province) {
        this.province = province;
    }
}
