/*
 * Represents one entry in a member's score ledger: the amount changed, its ScoreType, the score
 * left afterwards, optional pay and refund order numbers, OperationInfo, a remark and a creation
 * time. Three public constructors create new entries without an id and stamp createTime with the
 * current time. One is general and takes the type, one fixes the type to CONSUMPTION and records a
 * pay order number, and one fixes it to REFUND and records both order numbers. The package-private
 * constructor restores a stored entry for MemberScoreDetailRepository, which also assigns ids on
 * save.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.merchant.model.MerchantUserId;
import com.brivitra.domain.scoregift.model.ScoreType;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 会员积分明细
 */
public class MemberScoreDetail extends Entity<MemberScoreDetailId> {
    /** 会员ID */
    private MemberId memberId;
    /** 支付订单流水号 */
    private String payOrderNumber;
    /** 退款订单号 */
    private String refundOrderNumber;
    /** 会员卡号 */
    private String memberCardNum;
    /** 积分明细类型 */
    private ScoreType type;
    /** 积分 */
    private BigDecimal score;
    /** 剩余积分 */
    private BigDecimal availableScore;
    /** 操作信息 */
    private OperationInfo operationInfo;
    /** 创建时间 */
    private Date createTime;
    /** 备注 */
    private String remark;
    /** 商户用户 ID*/
    private MerchantUserId merchantUserId;


    /**
     * Used by MemberScoreDetailRepository.wrap. Unlike the public constructors, it keeps the
     * stored createTime instead of taking the current time.
     */
    MemberScoreDetail(MemberScoreDetailId id, String payOrderNumber,String refundOrderNumber, MemberId memberId,
                      String memberCardNum, ScoreType type, BigDecimal score,
                      BigDecimal availableScore, OperationInfo operationInfo, Date createTime, String remark) {
        super.setId(id);
        this.payOrderNumber = payOrderNumber;
        this.refundOrderNumber = refundOrderNumber;
        this.memberId = memberId;
        this.memberCardNum = memberCardNum;
        this.type = type;
        this.score = score;
        this.availableScore = availableScore;
        this.operationInfo = operationInfo;
        this.createTime = createTime;
        this.remark = remark;
    }

    /**
     * General entry: the caller picks the type, and both order numbers stay null. The consumption
     * constructor also has seven parameters, and the two differ only in the third: a ScoreType
     * here, a String pay order number there. That parameter decides which overload a call binds
     * to.
     */
    public MemberScoreDetail(MemberId memberId, String memberCardNum, ScoreType type, BigDecimal score,
                             BigDecimal availableScore, OperationInfo operationInfo, String remark) {
        this.memberId = memberId;
        this.memberCardNum = memberCardNum;
        this.type = type;
        this.score = score;
        this.availableScore = availableScore;
        this.operationInfo = operationInfo;
        this.remark = remark;
        // MemberScoreDetailRepository.save stores its own new Date() rather than this value, so
        // the stored time can be slightly later than the one held here.
        this.createTime = new Date();
    }

    /**
     * 创建积分消费明细
     * @param memberCardNum
     * @param score
     * @param availableScore
     * @param operationInfo
     * @param remark
     */
    public MemberScoreDetail(MemberId memberId, String payOrderNumber,String memberCardNum, BigDecimal score,
                             BigDecimal availableScore, OperationInfo operationInfo, String remark) {
        // Consumption entry: refundOrderNumber stays null. score and availableScore are stored as
        // passed, and nothing here derives one from the other.
        this.payOrderNumber = payOrderNumber;
        this.memberId = memberId;
        this.memberCardNum = memberCardNum;
        this.type = ScoreType.CONSUMPTION;
        this.score = score;
        this.availableScore = availableScore;
        this.operationInfo = operationInfo;
        this.remark = remark;
        this.createTime = new Date();
    }

    /**
     * 创建积分退款明细
     * @param memberCardNum
     * @param score
     * @param availableScore
     * @param operationInfo
     * @param remark
     */
    public MemberScoreDetail(MemberId memberId,String payOrderNumber, String refundOrderNumber,
                             String memberCardNum, BigDecimal score,
                             BigDecimal availableScore, OperationInfo operationInfo, String remark) {
        // Refund entry, told apart from the consumption one by its extra refundOrderNumber
        // parameter. MemberScoreDetailRepository uses that number together with the pay order
        // number to look entries up.
        this.payOrderNumber = payOrderNumber;
        this.refundOrderNumber = refundOrderNumber;
        this.memberId = memberId;
        this.memberCardNum = memberCardNum;
        this.type = ScoreType.REFUND;
        this.score = score;
        this.availableScore = availableScore;
        this.operationInfo = operationInfo;
        this.remark = remark;
        this.createTime = new Date();
    }


    public MemberId getMemberId() {
        return memberId;
    }

    public String getPayOrderNumber() {
        return payOrderNumber;
    }

    public String getRefundOrderNumber() {
        return refundOrderNumber;
    }

    public String getMemberCardNum() {
        return memberCardNum;
    }

    public ScoreType getType() {
        return type;
    }

    public BigDecimal getScore() {
        return score;
    }

    public BigDecimal getAvailableScore() {
        return availableScore;
    }

    public OperationInfo getOperationInfo() {
        return operationInfo;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
    }

    public MerchantUserId getMerchantUserId() {
        return merchantUserId;
    }
}
