/*
 * Request data for using a card: needQueryCode starts as true and realPayAmount as zero unless a
 * caller sets them.
 */
package com.brivitra.merchantmodule.domain.market.card.service.model;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 核销卡券
 */
@Data
public class UseCard {
    private String code;
    private String cardId;
    private Long merchantUserId;
    private String note;
    private String orderNumber;
    private Boolean needQueryCode = true;
    private BigDecimal realPayAmount = BigDecimal.ZERO;
}
