/*
 * Holds one agent record as plain fields with getter and setter pairs and no checks: company and
 * contact strings, Long ids named for a manager, customer service, recommender and pId, Integer
 * level, status and term codes, four Date stamps and two BigDecimal values.
 */
package com.brivinia.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

public class Agent {
    private Long id;

    private String companyName;

    private String contact;

    private String contactPhone;

    private Date createTime;

    private Long customerServiceId;

    private Date endTime;

    private Date joinTime;

    /**
     * Boxed Integer like status and term, so null can stand for not set; unboxing a null into an
     * int throws NullPointerException.
     */
    private Integer level;

    private Long managerId;

    private Long pId;

    /**
     * BigDecimal keeps the decimal value exact, unlike double; nothing here checks its scale, sign
     * or range.
     */
    private BigDecimal prorata;

    private BigDecimal prorataAlipay;

    private Long recommendId;

    private Integer status;

    private Integer term;

    private Date updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    /**
     * Returns the stored Date itself, and the setter keeps the caller's object, so mutating either
     * Date changes this record; the same holds for the other Date fields.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getCustomerServiceId() {
        return customerServiceId;
    }

    public void setCustomerServiceId(Long customerServiceId) {
        this.customerServiceId = customerServiceId;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Date getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(Date joinTime) {
        this.joinTime = joinTime;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Long getManagerId() {
        return managerId;
    }

    public void setManagerId(Long managerId) {
        this.managerId = managerId;
    }

    /**
     * The lowercase p in getpId and setpId makes JavaBeans introspection report the property as
     * pId; getPId would instead yield PId, because both leading letters would be capitals.
     */
    public Long getpId() {
        return pId;
    }

    public void setpId(Long pId) {
        this.pId = pId;
    }

    public BigDecimal getProrata() {
        return prorata;
    }

    public void setProrata(BigDecimal prorata) {
        this.prorata = prorata;
    }

    public BigDecimal getProrataAlipay() {
        return prorataAlipay;
    }

    public void setProrataAlipay(BigDecimal prorataAlipay) {
        this.prorataAlipay = prorataAlipay;
    }

    public Long getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(Long recommendId) {
        this.recommendId = recommendId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getTerm() {
        return term;
    }

    public void setTerm(Integer term) {
        this.term = term;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
