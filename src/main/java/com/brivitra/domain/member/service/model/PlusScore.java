/*
 * Command describing a score addition for a member: the number of points, the related pay order
 * number, a remark and the operation info. The constructor fills every field, and setters let a
 * caller replace any of them later, so an instance can change after it is built.
 */
package com.brivitra.domain.member.service.model;

import com.brivitra.domain.member.model.MemberId;
import com.brivitra.domain.member.model.OperationInfo;

import java.math.BigDecimal;

/**
 * 累加积分
 */
public class PlusScore {

    /**
     * 会员id
     */
    private MemberId memberId;

    /**
     * 积分数
     */
    private BigDecimal score;

    /**
     * 支付订单号
     */
    private String payOrderNumber;

    /**
     * 备注
     */
    private String remark;

    /**
     * 操作信息
     */
    private OperationInfo operationInfo;


    /**
     * Takes the pay order number first, ahead of the member id, which differs from the field
     * order. The score is stored as given, so neither its sign nor its scale is checked here.
     */
    public PlusScore(String payOrderNumber, MemberId memberId, BigDecimal score, String remark, OperationInfo operationInfo){
        this.payOrderNumber = payOrderNumber;
        this.memberId = memberId;
        this.score = score;
        this.remark = remark;
        this.operationInfo = operationInfo;
    }

    public MemberId getMemberId() {
        return memberId;
    }

    public BigDecimal getScore() {
        return score;
    }

    public String getPayOrderNumber() {
        return payOrderNumber;
    }

    public String getRemark() {
        return remark;
    }

    public OperationInfo getOperationInfo() {
        return operationInfo;
    }

    public void setMemberId(MemberId memberId) {
        this.memberId = memberId;
    }

    /**
     * Replaces the amount without any check. A caller that adjusts it after construction must keep
     * it consistent with the pay order number.
     */
    public void setScore(BigDecimal score) {
        this.score = score;
    }

    public void setPayOrderNumber(String payOrderNumber) {
        this.payOrderNumber = payOrderNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOperationInfo(OperationInfo operationInfo) {
        this.operationInfo = operationInfo;
    }
}
