/*
 * Mutable carrier for one user's profile fields: a caller fills it through the setters and reads
 * it back through the matching getters. No setter validates its input, and every field stays null
 * until it is set.
 */
package com.brivitra.privileges.user.query.dto;

import java.math.BigDecimal;
import java.util.Date;

public class UserInfoDTO {

    private String name;

    private String mobilePhone;

    /**
     * Byte wrapper rather than byte, so an unset sex reads back as null instead of 0.
     */
    private Byte sex;

    private String email;

    private Integer status;

    /**
     * BigDecimal keeps the exact decimal value as given, with no rounding or scale applied here.
     */
    private BigDecimal prorata;

    private String agentName;

    private Date joinTime;

    public void setName(String name) {
        this.name = name;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setSex(Byte sex) {
        this.sex = sex;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setProrata(BigDecimal prorata) {
        this.prorata = prorata;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    /**
     * The caller's Date reference is stored as-is, so later changes to that Date object show
     * through getJoinTime.
     */
    public void setJoinTime(Date joinTime) {
        this.joinTime = joinTime;
    }

    public String getName() {
        return name;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public Byte getSex() {
        return sex;
    }

    public String getEmail() {
        return email;
    }

    public Integer getStatus() {
        return status;
    }

    public BigDecimal getProrata() {
        return prorata;
    }

    public String getAgentName() {
        return agentName;
    }

    public Date getJoinTime() {
        return joinTime;
    }
}
