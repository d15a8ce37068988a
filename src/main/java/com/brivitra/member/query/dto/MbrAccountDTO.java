/*
 * Carries the member id, available score and available balance that MbrAccountQuery copies from an
 * account row.
 */
package com.brivitra.member.query.dto;

import java.math.BigDecimal;

/**
 * 会员账户
 */
public class MbrAccountDTO {

    private Long memberId;

    /**
     * 可用积分
     */
    private Long availableScore;

    /**
     * 可用余额
     */
    private BigDecimal availableBalance;

    /**
     * The DTO has only getters and setters. Its values come as they are from the account row, with
     * no rounding or defaults.
     */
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
}
