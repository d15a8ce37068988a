/*
 * Aggregate root for a member's profile, holding identity, contact data, enable state and the
 * OperationInfo of the last recorded change. One constructor rebuilds a stored member with its id.
 * The other creates a new member who is enabled and has agreed to the service agreement, with the
 * register time set to now. Every modify method stamps updateTime with the current time, and
 * enable and disable do so only when the state actually changes.
 */
package com.brivitra.member.domain.member.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.shared.model.Enable;
import com.brivitra.domain.shared.model.Sex;
import com.brivitra.member.share.member.model.AgreementType;
import com.brivitra.member.share.member.model.MemberId;

import java.util.Date;

/**
 * 会员信息聚合根
 *
 */
public class Member extends Entity<MemberId> {

    /**
     * 会员卡号
     */
    private String memberCardNum;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 姓名
     */
    private String name;

    /**
     * 联系电话
     */
    private String mobile;
    /**
     * 头像地址
     */
    private String headimgurl;
    /**
     * 性别
     */
    private Sex sex;

    /**
     * 出生日期
     */
    private Date birthday;
    /**
     * 注册时间
     */
    private Date registerTime;
    /**
     * 操作时间
     */
    private Date updateTime;
    /**
     * 是否启用
     */
    private Enable enable;
    /**
     * 服务协议
     */
    private AgreementType agreement;

    /**
     * Operator details for the latest change. modifyBasicInfo replaces them only when its argument
     * is non-null, modifyMobile(String, OperationInfo) replaces them with whatever it is given,
     * and disable replaces them only when it actually disables.
     */
    private OperationInfo operationInfo;

    /**
     * Rehydrating constructor that sets every field, including the id and updateTime, exactly as
     * stored.
     */
    public Member(MemberId id, String memberCardNum, String nickName, String name, String mobile, Sex sex, Date birthday, Date registerTime, Date updateTime, Enable enable, AgreementType agreement, OperationInfo operationInfo, String headimgurl) {
        this.setId(id);
        this.memberCardNum = memberCardNum;
        this.nickName = nickName;
        this.name = name;
        this.mobile = mobile;
        this.sex = sex;
        this.birthday = birthday;
        this.registerTime = registerTime;
        this.updateTime = updateTime;
        this.enable = enable;
        this.agreement = agreement;
        this.operationInfo = operationInfo;
        this.headimgurl = headimgurl;
    }

    /**
     * Creation path that sets no id, nickname or updateTime, so these stay null after
     * construction.
     */
    public Member(String memberCardNum, String name, String mobile,String headimgurl , Date birthday, Sex sex,
                  OperationInfo operationInfo) {
        this.memberCardNum = memberCardNum;
        this.name = name;
        this.mobile = mobile;
        this.headimgurl = headimgurl;
        this.birthday = birthday;
        this.sex = sex;
        this.registerTime = new Date();
        this.operationInfo = operationInfo;
        this.enable = Enable.ENABLE;
        this.agreement = AgreementType.AGREE;
    }

    /**
     * 修改基本信息
     *
     * @param name
     * @param sex
     * @param birthday
     * @param headimgurl
     * @param operationInfo
     */
    public void modifyBasicInfo(String name, Sex sex, Date birthday, String headimgurl, OperationInfo operationInfo) {
        // name, birthday and headimgurl are overwritten even with null, while a null sex or
        // operationInfo keeps the current value.
        this.name = name;
        if (sex != null) {
            this.sex = sex;
        }
        this.birthday = birthday;
        this.headimgurl = headimgurl;
        this.updateTime = new Date();
        if (operationInfo != null) {
            this.operationInfo = operationInfo;
        }
    }

    /**
     * 修改联系方式
     *
     * @param mobile
     * @param operationInfo
     */
    public void modifyMobile(String mobile, OperationInfo operationInfo) {
        // Replaces operationInfo even when the argument is null, whereas the one-argument overload
        // below leaves it as it was.
        this.mobile = mobile;
        this.updateTime = new Date();
        this.operationInfo = operationInfo;
    }

    public void modifyMobile(String mobile) {
        this.mobile = mobile;
        this.updateTime = new Date();
    }


    /**
     * 修改头像
     * @param headimgurl
     */
    public void modifyHeadimgurl(String headimgurl){
        this.headimgurl =headimgurl;
        this.updateTime = new Date();
    }

    public void modifyName(String name){
        this.name = name;
        updateTime = new Date();

    }

    /**
     * 是否已启用
     */
    public boolean isEnable() {
        // A null enable state counts as not enabled.
        if (Enable.ENABLE.equals(this.enable)) {
            return true;
        }
        return false;
    }

    /**
     * 启用
     */
    public void enable() {
        // Enabling a member who is already enabled does not touch updateTime, and unlike disable
        // this method records no operationInfo.
        if (enable != Enable.ENABLE) {
            enable = Enable.ENABLE;
            updateTime = new Date();
        }
    }

    /**
     * 禁用
     *
     * @param operationInfo
     */
    public void disable(OperationInfo operationInfo) {

        // Disabling a member who is already disabled changes nothing, so the operationInfo passed
        // in is dropped in that case.
        if (enable != Enable.DISABLE) {
            enable = Enable.DISABLE;
            updateTime = new Date();
            this.operationInfo = operationInfo;
        }

    }

    public String getMemberCardNum() {
        return memberCardNum;
    }

    public String getNickName() {
        return nickName;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public Sex getSex() {
        return sex;
    }

    public Date getBirthday() {
        return birthday;
    }

    public Date getRegisterTime() {
        return registerTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public Enable getEnable() {
        return enable;
    }

    public AgreementType getAgreement() {
        return agreement;
    }

    public OperationInfo getOperationInfo() {
        return operationInfo;
    }

}
