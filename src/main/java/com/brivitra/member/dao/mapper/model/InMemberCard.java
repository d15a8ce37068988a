/*
 * Mutable holder for one in_member_card row, pairing a member id and card number with score and
 * balance figures. All figures are BigDecimal, and nothing here derives one from another or keeps
 * them consistent. Callers must set every value, since a new instance starts with all fields null.
 */
package com.brivitra.member.dao.mapper.model;

import java.math.BigDecimal;

/**
 * 表 in_member_card
 */
public class InMemberCard {
    private Long id;

    private Long memberId;

    private String memberCardNum;

    /**
     * availableScore, totalScore and totalConsumeScore are set independently. No setter adjusts
     * the others, so any relation between them is the caller's job.
     */
    private BigDecimal availableScore;

    private BigDecimal totalScore;

    private BigDecimal totalConsumeScore;

    /**
     * The balance fields are independent too. Compare them with compareTo, since BigDecimal equals
     * also checks scale, so 5.0 and 5.00 are unequal under equals.
     */
    private BigDecimal availableBalance;

    private BigDecimal totalRechargeBalance;

    private BigDecimal totalConsumeBalance;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getMemberCardNum() {
        return memberCardNum;
    }

    public void setMemberCardNum(String memberCardNum) {
        this.memberCardNum = memberCardNum;
    }

    public BigDecimal getAvailableScore() {
        return availableScore;
    }

    public void setAvailableScore(BigDecimal availableScore) {
        this.availableScore = availableScore;
    }

    public BigDecimal getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(BigDecimal totalScore) {
        this.totalScore = totalScore;
    }

    public BigDecimal getTotalConsumeScore() {
        return totalConsumeScore;
    }

    public void setTotalConsumeScore(BigDecimal totalConsumeScore) {
        this.totalConsumeScore = totalConsumeScore;
    }

    public BigDecimal getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(BigDecimal availableBalance) {
        this.availableBalance = availableBalance;
    }

    public BigDecimal getTotalRechargeBalance() {
        return totalRechargeBalance;
    }

    public void setTotalRechargeBalance(BigDecimal totalRechargeBalance) {
        this.totalRechargeBalance = totalRechargeBalance;
    }

    public BigDecimal getTotalConsumeBalance() {
        return totalConsumeBalance;
    }

    public void setTotalConsumeBalance(BigDecimal totalConsumeBalance) {
        this.totalConsumeBalance = totalConsumeBalance;
    }
}
