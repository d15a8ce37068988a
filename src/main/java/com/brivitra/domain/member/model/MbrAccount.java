/*
 * Member account entity that keeps score and balance totals. Typed increase and decrease calls
 * change it in place, and the type chosen decides which totals move. transferTo merges one account
 * into another. The fields are boxed, and the arithmetic unboxes them, so an account must have its
 * totals set before it is changed. The two-argument constructor fills in only the score fields.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.rechargerule.model.MbrStoredType;
import com.brivitra.domain.scoregift.model.MbrScoreType;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Description：会员账户数据
 **/
public class MbrAccount extends Entity<MbrAccountId> {

    /**
     * 会员ID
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
     * 可用金额
     */
    private BigDecimal availableBalance;

    /**
     * 累计储值金额
     */
    private BigDecimal totalRechargeBalance;

    /**
     * 累计赠送金额
     */
    private BigDecimal totalGiveBalance;

    /**
     * 累计消费笔数
     */
    private Integer totalConsumeCount;

    /**
     * 最后消费时间
     */
    private Date lastConsumeTime;

    /**
     * This full form is used when rebuilding an account from stored values; the id is set
     * separately afterwards.
     */
    public MbrAccount(MemberId memberId, Long availableScore, Long totalScore,
                      BigDecimal availableBalance, BigDecimal totalRechargeBalance,
                      BigDecimal totalGiveBalance, Integer totalConsumeCount,
                      Date lastConsumeTime) {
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
     * 积分仅仅用到两个字段，其他字段仅仅在修改的时候使用
     * @param availableScore
     * @param totalScore
     */
    public MbrAccount(Long availableScore, Long totalScore) {
        this.availableScore = availableScore;
        this.totalScore = totalScore;
    }

    /**
     * A new account starts with every total at zero. The last consume time stays null until the
     * first consumption.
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
     * Only STORGE_CARD_CONSUMPTION changes anything; any other type is ignored. For example, a
     * balance of 100.00 with a consumption of 30.00 becomes 70.00, and the consume count goes from
     * 4 to 5.
     */
    public void decreaseMoney(BigDecimal amount, MbrStoredType type) {
        switch (type) {
            case STORGE_CARD_CONSUMPTION:
                this.availableBalance = this.availableBalance.subtract(amount);
                this.lastConsumeTime = new Date();
                this.totalConsumeCount++;
                break;
            default:
        }
    }

    /**
     * RECHARGE and RECHARGE_GIFT raise the balance and their own cumulative total. For example, a
     * recharge of 100 followed by a gift of 20 adds 120 to the balance, 100 to the recharge total
     * and 20 to the gift total. CONSUME_REFUND only restores the balance. Any other type is
     * ignored.
     */
    public void increaseMoney(BigDecimal amount, MbrStoredType type) {
        switch (type) {
            case RECHARGE:
                this.availableBalance = this.availableBalance.add(amount);
                // 更新累计充值金额
                this.totalRechargeBalance = this.totalRechargeBalance.add(amount);
                break;
            case RECHARGE_GIFT:
                this.availableBalance = this.availableBalance.add(amount);
                // 更新赠送金额
                this.totalGiveBalance = this.totalGiveBalance.add(amount);
                break;
            case CONSUME_REFUND: //存储消费，退款增加余额
                this.availableBalance = this.availableBalance.add(amount);
                break;
            default:
        }
    }

    /**
     * Only the available score drops; the total score keeps the lifetime amount. For example,
     * available 500 and total 800 after an exchange of 200 become 300 and 800.
     */
    public void decreaseScore(Long score, MbrScoreType type) {
        switch (type) {
            case REFUND:
                // 更新账户可用积分
                this.availableScore = this.availableScore - score;
                break;
            case EXCHANGE:
                // 更新账户可用积分
                this.availableScore = this.availableScore - score;
                break;
            default:
        }
    }

    /**
     * Every handled type raises both the available and the total score. Only OTHER_CONSUMPTION
     * also stamps the consume time and count, because for stored-card consumption those are
     * updated by decreaseMoney. Any other type is ignored.
     */
    public void increaseScore(Long score, MbrScoreType type) {
        switch (type) {
            case RECHARGE_GIFT:
            case STORGE_CARD_CONSUMPTION:
                // 更新账户可用积分
                this.availableScore = this.availableScore + score;
                // 更新账户累计积分
                this.totalScore = this.totalScore + score;
                break;
            case OTHER_CONSUMPTION:
                // 更新账户可用积分
                this.availableScore = this.availableScore + score;
                // 更新账户累计积分
                this.totalScore = this.totalScore + score;
                // 更新账户最后消费时间
                this.lastConsumeTime = new Date();
                // 更新账户累计消费次数
                this.totalConsumeCount++;
                break;
            default:
        }
    }

    /**
     * Adds every total of this account into the target, leaving this account unchanged. Both
     * accounts need non-null totals.
     */
    public void transferTo(MbrAccount account){
        account.availableScore = Long.sum(this.availableScore,account.availableScore);
        account.totalScore = Long.sum(this.totalScore,account.totalScore);
        account.availableBalance = account.availableBalance.add(this.availableBalance);
        account.totalRechargeBalance = account.totalRechargeBalance.add(this.totalRechargeBalance);
        account.totalGiveBalance = account.totalGiveBalance.add(this.totalGiveBalance);
        account.totalConsumeCount = Integer.sum(account.totalConsumeCount,this.totalConsumeCount);

        Date t1 = account.getLastConsumeTime();
        Date t2 = this.getLastConsumeTime();
        // Keeps the later of the two times, and uses the other time when one is null. For example,
        // if the target has no time and the source has one, the source's time is kept.
        Date lastConsumeDate = t1 == null?t2:(t2 == null?t1:(t1.getTime()>t2.getTime()?t1:t2));
        account.lastConsumeTime = lastConsumeDate;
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
