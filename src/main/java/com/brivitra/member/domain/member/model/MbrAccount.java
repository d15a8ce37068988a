/*
 * Holds one member's points and stored-value balance together with the running totals derived from
 * them, and changes them through typed operations. changeMoney moves the stored balance by an
 * MbrStoredType and refuses a consumption larger than the balance. changeScore moves points by an
 * MbrScoreType. On the consuming kinds, both stamp the last consume time and raise the consume
 * count. transferTo folds this account's figures into another account, and the repository rebuilds
 * instances through the full constructor and persists them after these methods run.
 */
package com.brivitra.member.domain.member.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.member.share.member.model.MbrAccountId;
import com.brivitra.member.share.member.model.MemberId;
import com.brivitra.member.share.order.exception.MemberPaymentException;
import com.brivitra.member.share.score.model.MbrScoreType;
import com.brivitra.member.share.stored.model.MbrStoredType;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 会员账户
 *
 */
public class MbrAccount extends Entity<MbrAccountId> {

    /**
     * 会员id
     */
    private MemberId memberId;
    /**
     * 可用积分
     */
    private Long availableScore;
    /**
     * 累计积分
     */
    private Long totalScore;
    /**
     * 可用储值余额
     */
    private BigDecimal availableBalance;
    /**
     * 累计充值余额
     */
    private BigDecimal totalRechargeBalance;
    /**
     * 累计赠送余额
     */
    private BigDecimal totalGiveBalance;
    /**
     * 累计消费次数
     */
    private Integer totalConsumeCount;
    /**
     * 上次消费时间
     */
    private Date lastConsumeTime;

    /**
     * Rehydrating constructor that takes every stored figure as given and sets no id, so the
     * caller assigns the id afterwards, as the repository does.
     */
    public MbrAccount(MemberId memberId, Long availableScore, Long totalScore, BigDecimal availableBalance, BigDecimal totalRechargeBalance, BigDecimal totalGiveBalance, Integer totalConsumeCount, Date lastConsumeTime) {
        this.memberId = memberId;
        this.availableScore = availableScore;
        this.totalScore = totalScore;
        this.availableBalance = availableBalance;
        this.totalRechargeBalance = totalRechargeBalance;
        this.totalGiveBalance = totalGiveBalance;
        this.totalConsumeCount = totalConsumeCount;
        this.lastConsumeTime = lastConsumeTime;
    }

    /**
     * Sets only the two point figures; the member, balances, consume count and last consume time
     * stay null.
     */
    public MbrAccount(Long availableScore, Long totalScore) {
        this.availableScore = availableScore;
        this.totalScore = totalScore;
    }

    /**
     * Starting state for a new member, with every counter and balance at zero and no last consume
     * time. Because the balance starts at zero, the first CONSUMER call in changeMoney passes its
     * check only for an amount of zero.
     */
    public MbrAccount(MemberId memberId) {
        this.memberId = memberId;
        this.availableScore = 0L;
        this.totalScore = 0L;
        this.availableBalance = BigDecimal.ZERO;
        this.totalRechargeBalance = BigDecimal.ZERO;
        this.totalGiveBalance = BigDecimal.ZERO;
        this.totalConsumeCount = 0;
    }

    /**
     * 修改账户余额
     *  1. 消费成功，可用储值余额减，累计消费次数加
     *  2. 充值成功，可用储值余额加， 累计充值余额加
     *     2.1 若是赠送充值， 可用储值余额加，累计赠送余额（不计入累计充值金额）加
     *  3. 退款成功，可用余额加
     *
     * @param amount
     * @param type
     */
    public void changeMoney(BigDecimal amount, MbrStoredType type) {
        // Each case adjusts the available balance plus at most one running total, and a type not
        // listed leaves the account as it was.
        switch (type) {
            case RECHARGE:
                this.availableBalance = availableBalance.add(amount);
                this.totalRechargeBalance = totalRechargeBalance.add(amount);
                break;
            // Gift top-ups raise the spendable balance but are counted in totalGiveBalance, so
            // totalRechargeBalance holds only real recharges.
            case RECHARGE_GIFT:
                this.availableBalance = availableBalance.add(amount);
                this.totalGiveBalance = totalGiveBalance.add(amount);
                break;
            case CONSUMER:
                // compareTo ignores scale, so a balance of 50.0 against an amount of 50.00 counts
                // as enough. With a balance of 30.00 and an amount of 50.00 the check fails, and
                // the exception is thrown before any field changes, so the account is left as it
                // was.
                if (availableBalance.compareTo(amount) >= 0) {
                    this.availableBalance = availableBalance.subtract(amount);
                    this.lastConsumeTime = new Date();
                    this.totalConsumeCount += 1;
                } else {
                    throw new MemberPaymentException("", "会员储值账户余额不足");
                }
                break;
            // A refund only restores the balance; the consume count and last consume time set by
            // the original consumption are not rolled back.
            case REFUND:
                this.availableBalance = availableBalance.add(amount);
                break;
            default:
                break;
        }

    }

    /**
     * 修改积分
     * 1. 整单退款
     * <p>
     * 2. 消费获取可用积分+累计积分
     * <p>
     * 3. 积分抵现抵扣积分, 累计消费次数+1
     * <p>
     * 4. 充值赠积分
     *
     * @param score
     * @param type
     */
    public void changeScore(Long score, MbrScoreType type) {
        // totalScore is touched only by the CONSUMER and GIFT cases, so spending or refunding
        // points lowers what is available without lowering the lifetime total.
        switch (type) {
            case REFUND:
                this.availableScore = availableScore - score;
                break;
            case CONSUMER:
                this.availableScore = availableScore + score;
                this.totalScore = totalScore + score;
                this.lastConsumeTime = new Date();
                this.totalConsumeCount += 1;
                break;
            // Example: with 100 available and 300 total, exchanging 40 leaves 60 available, 300
            // total and one more consume count.
            case EXCHANGE:
                this.availableScore = availableScore - score;
                this.lastConsumeTime = new Date();
                this.totalConsumeCount += 1;
                break;
            // Gift points are added to both point totals like earned points, and the gift also
            // counts as a consumption.
            case GIFT:
                this.availableScore = availableScore + score;
                this.totalScore = totalScore + score;
                this.lastConsumeTime = new Date();
                this.totalConsumeCount += 1;
                break;
            default:
                break;
        }

    }

    /**
     * Adds each score, balance and count of this account onto ta, while ta keeps its own id and
     * member. This account's fields are read but not reset.
     */
    public void transferTo(MbrAccount ta) {
        ta.availableScore = Long.sum(availableScore, ta.availableScore);
        ta.totalScore = Long.sum(totalScore, ta.totalScore);
        ta.availableBalance = ta.availableBalance.add(availableBalance);
        ta.totalRechargeBalance = ta.totalRechargeBalance.add(totalRechargeBalance);
        ta.totalGiveBalance = ta.totalGiveBalance.add(totalGiveBalance);
        ta.totalConsumeCount = Integer.sum(ta.totalConsumeCount, totalConsumeCount);

        // Keeps the later of the two last consume times. A null on either side yields the other
        // value, and on equal times this account's value is taken, which is the same instant.
        Date t1 = ta.getLastConsumeTime();
        Date t2 = this.getLastConsumeTime();
        Date lastConsumeDate = null;
        if (t1 == null) {
            lastConsumeDate = t2;
        } else {
            if (t2 == null) {
                lastConsumeDate = t1;
            } else if (t1.getTime() > t2.getTime()) {
                lastConsumeDate = t1;
            } else {
                lastConsumeDate = t2;
            }
        }
        ta.lastConsumeTime = lastConsumeDate;
    }

    public MemberId getMemberId() {
        return memberId;
    }

    public Long getAvailableScore() {
        return availableScore;
    }

    public Long getTotalScore() {
        return totalScore;
    }

    public BigDecimal getAvailableBalance() {
        return availableBalance;
    }

    public BigDecimal getTotalRechargeBalance() {
        return totalRechargeBalance;
    }

    public BigDecimal getTotalGiveBalance() {
        return totalGiveBalance;
    }

    public Integer getTotalConsumeCount() {
        return totalConsumeCount;
    }

    public Date getLastConsumeTime() {
        return lastConsumeTime;
    }

    public void setMemberId(MemberId memberId) {
        this.memberId = memberId;
    }

    public void setAvailableScore(Long availableScore) {
        this.availableScore = availableScore;
    }

    public void setTotalScore(Long totalScore) {
        this.totalScore = totalScore;
    }

    public void setAvailableBalance(BigDecimal availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setTotalRechargeBalance(BigDecimal totalRechargeBalance) {
        this.totalRechargeBalance = totalRechargeBalance;
    }

    public void setTotalGiveBalance(BigDecimal totalGiveBalance) {
        this.totalGiveBalance = totalGiveBalance;
    }

    public void setTotalConsumeCount(Integer totalConsumeCount) {
        this.totalConsumeCount = totalConsumeCount;
    }

    public void setLastConsumeTime(Date lastConsumeTime) {
        this.lastConsumeTime = lastConsumeTime;
    }
}
