/*
 * Lombok data class for one profit-sharing receiver, with generated getters, setters, equals,
 * hashCode and toString over all five fields.
 */
package com.brivitra.domain.payment.service.pay.profit.entity;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * 分账接收方
 */
@Data
@NoArgsConstructor
public class ProfitReceiver {
    private String type;
    private String account;
    private String aliUserId;
    private BigDecimal amount;
    private Integer businessType;
}
