package com.brivitra.member.domain.member.service.model;

import com.brivitra.member.domain.member.model.OperationInfo;
import com.brivitra.member.share.member.model.MemberId;
import lombok.Getter;

import java.math.BigDecimal;

/**
 * 会员积分核减 Model
 *
 */
@Getter
public class SubtractScore {

    /**
     * 会员id
     */
    private MemberId memberId;
    /**
     * 核减积分数
     */
    private Long score;

    /**
     * 核减金额
     */
    private BigDecimal amount;

    /**
     * 消费订单编号
     */
    private String payOrderNumber;
    /**
     * 退款订单编号
     */
    private String refundOrderNumber;
    /**
     * 备注
     */
    private String remark;
    /**
     * 操作信息
     */
    private OperationInfo operationInfo;

    /**
     * 积分核减 请勿更改构造器参数顺序及类型
     *
     * @param payOrderNumber 原支付订单号
     * @param refundOrderNumber 退款订单号
     * @param memberId 会员id
     * @param score 核减积分数
     * @param remark 备注
     * @param operationInfo 操作信息
     */
    public SubtractScore(String payOrderNumber, String refundOrderNumber, MemberId memberId, Long score, String remark, OperationInfo operationInfo) {
        // Score-only deduction: amount stays null here, so readers of getAmount must handle null.
        // With no setters, the fields are fixed once built.
        this.payOrderNumber = payOrderNumber;
        this.refundOrderNumber = refundOrderNumber;
        this.memberId = memberId;
        this.score = score;
        this.remark = remark;
        this.operationInfo = operationInfo;

    }
    /**
     * 储值核减 请勿更改构造器参数顺序及类型
     *
     * @param payOrderNumber 原支付订单号
     * @param refundOrderNumber 退款订单号
     * @param memberId 会员id
     * @param score 核减积分数
     * @param amount 核减储值数
     * @param remark 备注
     * @param operationInfo 操作信息
     */
    public SubtractScore(String payOrderNumber, String refundOrderNumber, MemberId memberId,Long score, BigDecimal amount, String remark, OperationInfo operationInfo) {
        // Both order numbers are Strings, so swapping the pay and refund arguments still compiles.
        // Score and amount are stored as passed, with no check.
        this.payOrderNumber = payOrderNumber;
        this.refundOrderNumber = refundOrderNumber;
        this.memberId = memberId;
        this.score = score;
        this.amount = amount;
        this.remark = remark;
        this.operationInfo = operationInfo;

    }
}
