/*
 * Command pairing a member id with a new mobile number and the operation info for the change.
 */
package com.brivitra.domain.member.service.model;

import com.brivitra.domain.member.model.MemberId;
import com.brivitra.domain.member.model.OperationInfo;

/**
 * 修改手机号
 */
public class ModifyMobile {

    /**
     * id
     */
    private MemberId id;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 操作信息
     */
    private OperationInfo operationInfo;

    /**
     * Stores the arguments as given, without checking the mobile's format or nulls. There are no
     * setters, so these values stay fixed afterwards.
     */
    public ModifyMobile(MemberId id, String mobile,OperationInfo operationInfo){
        this.id = id;
        this.mobile = mobile;
        this.operationInfo = operationInfo;
    }

    public MemberId getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public OperationInfo getOperationInfo() {
        return operationInfo;
    }
}
