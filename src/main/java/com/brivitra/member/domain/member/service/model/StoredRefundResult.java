/*
 * Result of a member stored-value refund: a success flag, an error message and the refunded
 * amount, with Lombok accessors.
 */
package com.brivitra.member.domain.member.service.model;

import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;

/**
 * 会员储值退款结果
 */
@Setter
@Getter
public class StoredRefundResult {

    private boolean success;

    private String errMsg;

    private BigDecimal refundAmount;
}
