/*
 * Command carrying a member's id with a new nickname, mobile, sex and birthday, plus the operation
 * info for the change. All values are set once by the constructor and exposed only through
 * getters.
 */
package com.brivitra.domain.member.service.model;

import com.brivitra.domain.member.model.MemberId;
import com.brivitra.domain.member.model.OperationInfo;
import com.brivitra.domain.shared.model.Sex;

import java.util.Date;

/**
 * 修改会员
 */
public class ModifyMember {

    /**
     * id
     */
    private MemberId id;

    /**
     * 昵称
     */
    private String name;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 性别
     */
    private Sex sex;

    /**
     * 生日日期
     */
    private Date birthday;

    /**
     * 操作信息
     */
    private OperationInfo operationInfo;

    /**
     * Takes mobile after birthday, which differs from the field order, so callers must follow this
     * signature. No argument is checked, and null values are stored unchanged.
     */
    public ModifyMember(MemberId id, String name, Sex sex, Date birthday, String mobile,OperationInfo operationInfo){
        this.id = id;
        this.name = name;
        this.sex = sex;
        this.birthday = birthday;
        this.mobile = mobile;
        this.operationInfo = operationInfo;
    }

    public MemberId getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public Sex getSex() {
        return sex;
    }

    /**
     * Returns the stored Date itself, which is mutable, so a caller that changes it also changes
     * this command's birthday.
     */
    public Date getBirthday() {
        return birthday;
    }

    public OperationInfo getOperationInfo() {
        return operationInfo;
    }
}
