/*
 * Carries the inputs for creating a member card as a mutable bean. It holds the owning member, the
 * card number, two groups of BigDecimal figures (score, and money balance, each with an available
 * amount and running totals) and a secret. It has only the implicit no-argument constructor, so
 * every field is null until its setter runs. No setter checks or converts its argument. Nothing in
 * this class keeps the available amounts consistent with the totals.
 */
package com.brivitra.domain.member.service.model;

import com.brivitra.domain.member.model.MemberId;

import java.math.BigDecimal;

/**
 * 创建会员卡
 */
public class CreateMemberCard {

    /**
     * 会员Id
     */
    private MemberId memberId;

    /**
     * 会员卡卡号
     */
    private String memberCardNum;

    /**
     * 可用积分
     */
    private BigDecimal availableScore;

    /**
     * 累计积分
     */
    private BigDecimal totalScore;

    /**
     * 累计消费积分
     */
    private BigDecimal totalConsumeScore;

    /**
     *  可用余额
     */
    private BigDecimal availableBalance;

    /**
     * 累计充值
     */
    private BigDecimal totalRechargeBalance;

    /**
     * 累计消费
     */
    private BigDecimal totalConsumeBalance;

    /**
     * 会员密码
     */
    private String secret;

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

    /**
     * Returns exactly the string last passed to setSecret; this class applies no hashing or
     * masking.
     */
    public String getSecret() {
        return secret;
    }

    public void setMemberId(MemberId memberId) {
        this.memberId = memberId;
    }

    public void setMemberCardNum(String memberCardNum) {
        this.memberCardNum = memberCardNum;
    }

    /**
     * Stores the reference as given, so null or negative amounts are accepted. Because BigDecimal
     * is immutable, later arithmetic by callers cannot alter the stored value.
     */
    public void setAvailableScore(BigDecimal availableScore) {
        this.availableScore = availableScore;
    }

    public void setTotalScore(BigDecimal totalScore) {
        this.totalScore = totalScore;
    }

    public void setTotalConsumeScore(BigDecimal totalConsumeScore) {
        this.totalConsumeScore = totalConsumeScore;
    }

    public void setAvailableBalance(BigDecimal availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setTotalRechargeBalance(BigDecimal totalRechargeBalance) {
        this.totalRechargeBalance = totalRechargeBalance;
    }

    public void setTotalConsumeBalance(BigDecimal totalConsumeBalance) {
        this.totalConsumeBalance = totalConsumeBalance;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
