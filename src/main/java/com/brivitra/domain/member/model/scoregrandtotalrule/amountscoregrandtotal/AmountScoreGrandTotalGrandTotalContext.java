/*
 * Carries one payment's inputs to the amount-based score calculator: member, pay time, amount,
 * remark and the candidate rules. Its rule type is fixed to PAY, so a factory lookup by
 * getPlusScoreRuleType resolves the PAY calculator. AmountScoreGrandTotalCalc.plusScoreCalc reads
 * only the first rule in the list and divides payAmount by that rule's amount. The list must
 * therefore be non-empty, and the first rule's amount must be non-zero.
 */
package com.brivitra.domain.member.model.scoregrandtotalrule.amountscoregrandtotal;

import com.brivitra.domain.member.model.MbrScoreGrandTotalRule;
import com.brivitra.domain.member.model.MbrScoreGrandTotalRuleType;
import com.brivitra.domain.member.model.MemberId;
import com.brivitra.domain.member.model.scoregrandtotalrule.ScoreGrandTotalContext;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class AmountScoreGrandTotalGrandTotalContext implements ScoreGrandTotalContext {

    /**
     * Shared by every instance, so all contexts of this class report the same type.
     */
    public final static MbrScoreGrandTotalRuleType SCORE_GRAND_TOTAL_RULE_TYPE = MbrScoreGrandTotalRuleType.PAY;

    private MemberId memberId;

    private Date payTime;

    /**
     * Only whole multiples of the first rule's amount earn score. For example, 9.99 against a rule
     * amount of 10 truncates to 0 and earns nothing.
     */
    private BigDecimal payAmount;

    private String payRemark;

    private List<MbrScoreGrandTotalRule> mbrScoreGrandTotalRuleList;

    /**
     * The rule list reference is kept as passed. Later changes to it by the caller show up here.
     */
    public AmountScoreGrandTotalGrandTotalContext(MemberId memberId, Date payTime, BigDecimal payAmount, String payRemark, List<MbrScoreGrandTotalRule> mbrScoreGrandTotalRuleList) {
        this.memberId = memberId;
        this.payTime = payTime;
        this.payAmount = payAmount;
        this.payRemark = payRemark;
        this.mbrScoreGrandTotalRuleList = mbrScoreGrandTotalRuleList;
    }

    @Override
    final public MbrScoreGrandTotalRuleType getPlusScoreRuleType() {
        return SCORE_GRAND_TOTAL_RULE_TYPE;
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

    public List<MbrScoreGrandTotalRule> getMbrScoreGrandTotalRuleList() {
        return mbrScoreGrandTotalRuleList;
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

    public void setMbrScoreGrandTotalRuleList(List<MbrScoreGrandTotalRule> mbrScoreGrandTotalRuleList) {
        this.mbrScoreGrandTotalRuleList = mbrScoreGrandTotalRuleList;
    }
}
