/*
 * Records one snapshot of a member's profile fields, together with the OperationInfo of who made
 * the change and its update time. The public constructor creates a new record without an id, which
 * MemberHisRepository.save fills in after the insert. The package-private constructor rebuilds a
 * stored record for MemberHisRepository.fromId.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.shared.model.Sex;

import java.util.Date;

/**
 * 会员档案历史修改记录
 */
public class MemberHis extends Entity<MemberHisId> {
    /** 会员ID */
    private MemberId memberId;
    /** 姓名 */
    private String name;
    /** 性别 */
    private Sex sex;
    /** 手机号码 */
    private String mobile;
    /** 生日 */
    private Date birthday;
    /** 操作信息 */
    private OperationInfo operationInfo;
    /** 最新更新时间 */
    private Date updateTime;

    /**
     * Takes mobile before birthday, while the package-private constructor takes birthday before
     * mobile.
     */
    public MemberHis(MemberId memberId, String name, Sex sex,
                     String mobile, Date birthday, OperationInfo operationInfo,
                     Date updateTime) {
        this.memberId = memberId;
        this.name = name;
        this.sex = sex;
        this.mobile = mobile;
        this.birthday = birthday;
        this.operationInfo = operationInfo;
        this.updateTime = updateTime;
    }

    /**
     * Used by MemberHisRepository.fromId to restore a stored record together with its id.
     */
    MemberHis(MemberHisId id, MemberId memberId, String name, Sex sex, Date birthday, String mobile, OperationInfo operationInfo, Date updateTime) {
        this.setId(id);
        this.memberId = memberId;
        this.name = name;
        this.sex = sex;
        this.birthday = birthday;
        this.mobile = mobile;
        this.operationInfo = operationInfo;
        this.updateTime = updateTime;
    }

    public MemberId getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public Sex getSex() {
        return sex;
    }

    public String getMobile() {
        return mobile;
    }

    public Date getBirthday() {
        return birthday;
    }

    public OperationInfo getOperationInfo() {
        return operationInfo;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * The setters replace fields without checks. MemberHisRepository.save reads sex and
     * operationInfo without null guards, so both must be non-null when the record is saved.
     */
    public void setMemberId(MemberId memberId) {
        this.memberId = memberId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(Sex sex) {
        this.sex = sex;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setOperationInfo(OperationInfo operationInfo) {
        this.operationInfo = operationInfo;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
