/*
 * Mutable holder for one in_member_his row, with private fields and plain getters and setters. Its
 * member details repeat fields found on InMember, beside store, terminal and merchant-user
 * references. Nothing copies values between the two classes or checks them against each other, and
 * every field starts null.
 */
package com.brivitra.member.dao.mapper.model;

import java.util.Date;

/**
 * 表 in_member_his
 */
public class InMemberHis {
    /**
     * This row's own id; memberId holds a separate member reference.
     */
    private Long id;

    private Long merchantId;

    private Long storeId;

    private Long storeUserId;

    /**
     * Named terminalType and terminalNum here, while InMember uses register-prefixed names. Any
     * mapping between the two classes must pair these fields by hand.
     */
    private Byte terminalType;

    private String terminalNum;

    private Long merchantUserId;

    private Long memberId;

    /**
     * name, sex, birthday and mobile match fields on InMember by name and type, but they are
     * stored independently here.
     */
    private String name;

    private Byte sex;

    private Date birthday;

    private String mobile;

    /**
     * This class has updateTime but no createTime. The getter returns the stored mutable Date
     * itself.
     */
    private Date updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStoreUserId() {
        return storeUserId;
    }

    public void setStoreUserId(Long storeUserId) {
        this.storeUserId = storeUserId;
    }

    public Byte getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(Byte terminalType) {
        this.terminalType = terminalType;
    }

    public String getTerminalNum() {
        return terminalNum;
    }

    public void setTerminalNum(String terminalNum) {
        this.terminalNum = terminalNum;
    }

    public Long getMerchantUserId() {
        return merchantUserId;
    }

    public void setMerchantUserId(Long merchantUserId) {
        this.merchantUserId = merchantUserId;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Byte getSex() {
        return sex;
    }

    public void setSex(Byte sex) {
        this.sex = sex;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
