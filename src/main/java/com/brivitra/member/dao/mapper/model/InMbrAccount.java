/*
 * Holds one row of member account figures as mutable fields with plain getters and setters: score
 * totals as Long, money amounts as BigDecimal, a consume count and two timestamps. Setters assign
 * without checks or copies, so any field can be null and a Date passed in stays shared with the
 * caller. Rows are matched by member through InMbrAccountExample.andMemberIdEqualTo.
 */
package com.brivitra.member.dao.mapper.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 表 in_mbr_account
 */
public class InMbrAccount {
    private Long id;

    private Long memberId;

    /**
     * Whole-number score stored as Long; InMbrAccountExample can filter on an exact value of it
     * through andAvailableScoreEqualTo.
     */
    private Long availableScore;

    /**
     * BigDecimal keeps exact decimal money; compare values with compareTo, since equals also
     * weighs scale, so 1.0 and 1.00 are not equal.
     */
    private BigDecimal availableBalance;

    private Long totalScore;

    private BigDecimal totalRechargeBalance;

    private BigDecimal totalGiveBalance;

    private Integer totalConsumeCount;

    private Date lastConsumeTime;

    private Date updateTime;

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

    public Long getAvailableScore() {
        return availableScore;
    }

    public void setAvailableScore(Long availableScore) {
        this.availableScore = availableScore;
    }

    public BigDecimal getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(BigDecimal availableBalance) {
        this.availableBalance = availableBalance;
    }

    public Long getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Long totalScore) {
        this.totalScore = totalScore;
    }

    public BigDecimal getTotalRechargeBalance() {
        return totalRechargeBalance;
    }

    public void setTotalRechargeBalance(BigDecimal totalRechargeBalance) {
        this.totalRechargeBalance = totalRechargeBalance;
    }

    public BigDecimal getTotalGiveBalance() {
        return totalGiveBalance;
    }

    public void setTotalGiveBalance(BigDecimal totalGiveBalance) {
        this.totalGiveBalance = totalGiveBalance;
    }

    public Integer getTotalConsumeCount() {
        return totalConsumeCount;
    }

    public void setTotalConsumeCount(Integer totalConsumeCount) {
        this.totalConsumeCount = totalConsumeCount;
    }

    public Date getLastConsumeTime() {
        // Returns the held Date object itself, not a copy; mutating it changes this record's
        // value.
        return lastConsumeTime;
    }

    public void setLastConsumeTime(Date lastConsumeTime) {
        this.lastConsumeTime = lastConsumeTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
