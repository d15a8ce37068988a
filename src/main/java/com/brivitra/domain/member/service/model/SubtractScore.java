/*
 * Score deduction linked to a pay order and a refund order. Values are set only by one of two
 * constructors and read through getters, with no setters. The constructors differ only in whether
 * amount is filled.
 */
package com.brivitra.domain.member.service.model;

import com.brivitra.domain.member.model.MemberId;
import com.brivitra.domain.member.model.OperationInfo;
import lombok.Getter;

import java.math.BigDecimal;

@Getter
public class SubtractScore {

    private MemberId memberId;
    private BigDecimal score;
    /**
     * Stays null when the six-argument constructor is used.
     */
    private BigDecimal amount;
    private String payOrderNumber;
    private String refundOrderNumber;
    private String remark;
    private OperationInfo operationInfo;

    /**
     * Order numbers come first and member second, unlike the field order, so positional calls must
     * match this signature.
     */
    public SubtractScore(String payOrderNumber, String refundOrderNumber, MemberId memberId, BigDecimal score, String remark, OperationInfo operationInfo) {
        this.payOrderNumber = payOrderNumber;
        this.refundOrderNumber = refundOrderNumber;
        this.memberId = memberId;
        this.score = score;
        this.remark = remark;
        this.operationInfo = operationInfo;
    }

    /**
     * Same argument order as the other constructor, with amount inserted after score.
     */
    public SubtractScore(String payOrderNumber, String refundOrderNumber, MemberId memberId, BigDecimal score, BigDecimal amount, String remark, OperationInfo operationInfo) {
        this.payOrderNumber = payOrderNumber;
        this.refundOrderNumber = refundOrderNumber;
        this.memberId = memberId;
        this.score = score;
        this.amount = amount;
        this.remark = remark;
        this.operationInfo = operationInfo;
    }
}
