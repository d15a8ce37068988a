/*
 * Carries one payment's data for a pay-amount score rule: the member, pay time, amount received in
 * yuan, remark and the rules to apply. The rule type is fixed as PAY for every instance, while the
 * other fields stay mutable through setters after construction.
 */
package com.brivitra.domain.member.model.plusscorerule.amountplusscore;

import com.brivitra.domain.member.model.MemberId;
import com.brivitra.domain.member.model.PlusScoreRule;
import com.brivitra.domain.member.model.PlusScoreRuleType;
import com.brivitra.domain.member.model.plusscorerule.PlusScoreContext;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 按照顾客消费金额进行积分上下文
 *  */
public class AmountPlusScoreContext implements PlusScoreContext {

    /**
     * Shared by all instances, so the type reported never depends on the data held.
     */
    public static final PlusScoreRuleType plusScoreRuleType = PlusScoreRuleType.PAY;

    /**
     * 会员id
     */
    private MemberId memberId;

    /**
     * 支付时间
     */
    private Date payTime;

    /**
     * 支付实收(元)
     */
    private BigDecimal payAmount;

    /**
     * 支付备注
     */
    private String payRemark;

    /**
     * 会员累计实收规则
     */
    private List<PlusScoreRule> plusScoreRuleList;

    /**
     * Stores each argument as given, so the rule list is the caller's own list and later changes
     * to it show through here.
     */
    public AmountPlusScoreContext(MemberId memberId, Date payTime, BigDecimal payAmount,
                                  String payRemark, List<PlusScoreRule> plusScoreRuleList) {
        this.memberId = memberId;
        this.payTime = payTime;
        this.payAmount = payAmount;
        this.payRemark = payRemark;
        this.plusScoreRuleList = plusScoreRuleList;
    }

    /**
     * Final, so a subclass cannot report a type other than PAY.
     */
    @Override
    public final PlusScoreRuleType getPlusScoreRuleType() {
        return plusScoreRuleType;
    }

    public MemberId getMemberId() {
        return memberId;
    }

    public Date getPayTime() {
        return payTime;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public String getPayRemark() {
        return payRemark;
    }

    /**
     * Returns the stored list itself; edits made through it change this context's rules.
     */
    public List<PlusScoreRule> getPlusScoreRuleList() {
        return plusScoreRuleList;
    }

    public void setMemberId(MemberId memberId) {
        this.memberId = memberId;
    }

    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayRemark(String payRemark) {
        this.payRemark = payRemark;
    }

    public void setPlusScoreRuleList(List<PlusScoreRule> plusScoreRuleList) {
        this.plusScoreRuleList = plusScoreRuleList;
    }
}
