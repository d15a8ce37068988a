/*
 * Holds the score and the balance amount a member can have refunded, with Lombok-generated
 * accessors.
 */
package com.brivitra.member.domain.member.service.model;

import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;

/**
 * 会员可退积分及余额
 */
@Setter
@Getter
public class RefundInfo {

    private Long score;

    private BigDecimal amount;
}
