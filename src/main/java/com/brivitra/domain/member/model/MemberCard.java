/*
 * Models a member's card: a card number plus score counters (available, total, consumed) and
 * balance counters (available, recharged, consumed), all held as BigDecimal. One constructor
 * rebuilds a stored card with its id. The other starts a card for a member with every counter at
 * zero and no id, which MemberCardRepository.save sets after the insert. plusScore and
 * subtractScore change the score counters, and no method here changes the balance counters.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.Entity;

import java.math.BigDecimal;

/**
 * 会员卡信息
 */
public class MemberCard extends Entity<MemberCardId> {
    /** 会员 Id*/
    private MemberId memberId;
    /** 会员卡号 */
    private String memberCardNum;
    /** 可用积分 */
    private BigDecimal availableScore;
    /** 总积分 */
    private BigDecimal totalScore;
    /** 已消费积分 */
    private BigDecimal totalConsumeScore;
    /** 可用余额 */
    private BigDecimal availableBalance;
    /** 累计充值金额 */
    private BigDecimal totalRechargeBalance;
    /** 累计消费金额 */
    private BigDecimal totalConsumeBalance;

    /**
     * Rebuilds a stored card, as MemberCardRepository.fromId and fromMemberId do from a row;
     * values are kept as given, so a null column stays null here.
     */
    public MemberCard(MemberCardId id, MemberId memberId, String memberCardNum, BigDecimal availableScore,
                      BigDecimal totalScore, BigDecimal totalConsumeScore, BigDecimal availableBalance,
                      BigDecimal totalRechargeBalance, BigDecimal totalConsumeBalance) {
        this.setId(id);
        this.memberId = memberId;
        this.memberCardNum = memberCardNum;
        this.availableScore = availableScore;
        this.totalScore = totalScore;
        this.totalConsumeScore = totalConsumeScore;
        this.availableBalance = availableBalance;
        this.totalRechargeBalance = totalRechargeBalance;
        this.totalConsumeBalance = totalConsumeBalance;
    }

    /**
     * Starts a new card with no id; it gets one only through MemberCardRepository.save, which must
     * happen before MemberCardRepository.update is used on it.
     */
    public MemberCard(String memberCardNum, MemberId memberId) throws Exception {
        this.memberId = memberId;
        this.memberCardNum = memberCardNum;
        // All six counters start at zero with scale 0, so on a new card the add and subtract calls
        // never meet a null counter.
        this.availableScore = new BigDecimal("0");
        this.totalScore = new BigDecimal("0");
        this.totalConsumeScore = new BigDecimal("0");
        this.availableBalance = new BigDecimal("0");
        this.totalRechargeBalance = new BigDecimal("0");
        this.totalConsumeBalance = new BigDecimal("0");
    }

    /**
     * 增加会员卡积分
     * @param score
     * @throws Exception
     */
    public void plusScore(BigDecimal score) throws Exception{
        // Raises available and total by the same amount, e.g. 100 and 250 plus 20 give 120 and
        // 270. Unlike subtractScore, there is no null fallback here, so a card whose stored
        // counter is null throws NullPointerException.
        this.availableScore = this.availableScore.add(score);
        this.totalScore = this.totalScore.add(score);
    }

    /**
     * 扣减积分
     * @param score
     * @throws Exception
     */
    public void subtractScore(BigDecimal score) throws Exception{
        // Available score shrinks and consumed score grows by the same amount, e.g. 130 and 0
        // with 30 deducted give 100 and 30. totalScore is left unchanged, and availableScore can
        // go below zero. A card stored without a consumed score counts it from zero.
        this.availableScore = this.availableScore.subtract(score);
        this.totalConsumeScore = (this.totalConsumeScore == null ? BigDecimal.ZERO : this.totalConsumeScore).add(score);
    }

    public MemberId getMemberId() {
        return memberId;
    }

    public String getMemberCardNum() {
        return memberCardNum;
    }

    public BigDecimal getAvailableScore() {
        return availableScore;
    }

    public BigDecimal getTotalScore() {
        return totalScore;
    }

    public BigDecimal getTotalConsumeScore() {
        return totalConsumeScore;
    }

    public BigDecimal getAvailableBalance() {
        return availableBalance;
    }

    public BigDecimal getTotalRechargeBalance() {
        return totalRechargeBalance;
    }

    public BigDecimal getTotalConsumeBalance() {
        return totalConsumeBalance;
    }
}
