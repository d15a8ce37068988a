/*
 * Aggregate of a member's profile, enabled state, agreement and the operation info of the latest
 * registration or change. One constructor rebuilds a stored member with every field; the other
 * registers a new member with defaults. Each modifier overwrites its fields and stamps updateTime
 * with the current time. Some modifiers also replace operationInfo, which the repository writes
 * into the registration columns.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.shared.model.Enable;
import com.brivitra.domain.shared.model.Sex;

import java.util.Date;

/**
 * 会员聚合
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
     * 会员名
     */
    private String name;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 头像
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
     * 最后修改时间
     */
    private Date updateTime;

    /**
     * 启用/禁用
     */
    private Enable enable;

    /**
     * 协议
     */
    private AgreementType agreement;

    /**
     * 注册商户ID，注册门店ID,注册门店员工ID,注册终端类型,注册终端编号,注册商户员工Id
     */
    private OperationInfo operationInfo;

    /**
     * Full constructor for rebuilding a stored member, with its id and both timestamps.
     */
    public Member(MemberId id, String memberCardNum, String nickName, String name, String mobile,
                  Sex sex, Date birthday, Date registerTime, Date updateTime, Enable enable,
                  AgreementType agreement, OperationInfo operationInfo,String headimgurl) {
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
     * Registration constructor. It sets no id, nickName or updateTime; registerTime is now, and
     * the member starts enabled with AgreementType.AGREE.
     */
    public Member(String memberCardNum, String name, String mobile,String headimgurl,
                  Date birthday, Sex sex, OperationInfo operationInfo) {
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
     * A null sex keeps the current value, but name and birthday are overwritten even when null.
     */
    public void modifyBasicInfo(String name, Sex sex, Date birthday, OperationInfo operationInfo) {
        this.name = name;
        if (sex!=null){
            this.sex = sex;
        }
        this.birthday = birthday;
        this.updateTime = new Date();
        this.operationInfo = operationInfo;
    }

    public void modifyMobile(String mobile, OperationInfo operationInfo) {
        this.mobile = mobile;
        this.updateTime = new Date();
        this.operationInfo = operationInfo;
    }

    /**
     * Unlike the two-argument form, this keeps the current operationInfo.
     */
    public void modifyMobile(String mobile) {
        this.mobile = mobile;
        this.updateTime = new Date();
    }
    public void modifyHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
        this.updateTime = new Date();
    }

    public void modifyName(String name) {
        this.name = name;
        this.updateTime = new Date();
    }

    /**
     * A null enable counts as disabled.
     */
    public boolean isEnable() {
        if (Enable.ENABLE.equals(this.enable)) {
            return true;
        }
        return false;
    }

    /**
     * 启用
     */
    public void enable() {
        // Stamps updateTime only when the state actually changes, and never replaces
        // operationInfo.
        if (this.enable != Enable.ENABLE) {
            this.enable = Enable.ENABLE;
            this.updateTime = new Date();
        }
    }

    /**
     * 禁用
     */
    public void disable(OperationInfo operationInfo) {
        // On an already disabled member nothing changes, not even operationInfo, which is replaced
        // only when the state flips.
        if (this.enable != Enable.DISABLE) {
            this.enable = Enable.DISABLE;
            this.updateTime = new Date();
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
