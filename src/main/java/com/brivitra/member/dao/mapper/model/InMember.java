/*
 * Mutable holder for one in_member row: private fields with plain getters and setters, and no
 * validation or derived values. Codes are boxed Byte, references are boxed Long, and text fields
 * are String, so a new instance is all null. The register-prefixed fields describe the member's
 * creation context and are set independently of each other.
 */
package com.brivitra.member.dao.mapper.model;

import java.util.Date;

/**
 * 表 in_member
 */
public class InMember {
    /**
     * Null until assigned, because nothing here generates it.
     */
    private Long id;

    /**
     * registerTime and updateTime are independent Dates. Neither setter changes the other, and the
     * getters return the stored mutable instances.
     */
    private Date registerTime;

    private Date updateTime;

    private Long merchantId;

    private Long registerStoreId;

    private Long registerStoreUserId;

    /**
     * Boxed code with no range check. It pairs with registerTerminalNum only by convention, since
     * nothing links the two.
     */
    private Byte registerTerminalType;

    private String registerTerminalNum;

    private Long registerMerchantUserId;

    /**
     * Also present on InMemberCard. Nothing in either class keeps the two copies equal.
     */
    private String memberCardNum;

    private String nickName;

    private String name;

    /**
     * Stored as given with no format check. InMemberExample can filter on it only by exact
     * equality.
     */
    private String mobile;

    /**
     * sex, enable and agreement are boxed Byte codes. Their allowed values are not enforced here,
     * and null stays distinct from 0.
     */
    private Byte sex;

    /**
     * A Date with no time-of-day handling here, so whatever Date the caller passes is kept
     * unchanged.
     */
    private Date birthday;

    private Byte enable;

    private Byte agreement;

    private String headimgurl;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(Date registerTime) {
        this.registerTime = registerTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getRegisterStoreId() {
        return registerStoreId;
    }

    public void setRegisterStoreId(Long registerStoreId) {
        this.registerStoreId = registerStoreId;
    }

    public Long getRegisterStoreUserId() {
        return registerStoreUserId;
    }

    public void setRegisterStoreUserId(Long registerStoreUserId) {
        this.registerStoreUserId = registerStoreUserId;
    }

    public Byte getRegisterTerminalType() {
        return registerTerminalType;
    }

    public void setRegisterTerminalType(Byte registerTerminalType) {
        this.registerTerminalType = registerTerminalType;
    }

    public String getRegisterTerminalNum() {
        return registerTerminalNum;
    }

    public void setRegisterTerminalNum(String registerTerminalNum) {
        this.registerTerminalNum = registerTerminalNum;
    }

    public Long getRegisterMerchantUserId() {
        return registerMerchantUserId;
    }

    public void setRegisterMerchantUserId(Long registerMerchantUserId) {
        this.registerMerchantUserId = registerMerchantUserId;
    }

    public String getMemberCardNum() {
        return memberCardNum;
    }

    public void setMemberCardNum(String memberCardNum) {
        this.memberCardNum = memberCardNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public Byte getEnable() {
        return enable;
    }

    public void setEnable(Byte enable) {
        this.enable = enable;
    }

    public Byte getAgreement() {
        return agreement;
    }

    public void setAgreement(Byte agreement) {
        this.agreement = agreement;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
