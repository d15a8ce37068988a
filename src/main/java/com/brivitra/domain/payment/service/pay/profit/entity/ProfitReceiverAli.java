/*
 * Lombok data class for one Alipay royalty entry naming the paying and receiving accounts, the
 * amount and a description.
 */
package com.brivitra.domain.payment.service.pay.profit.entity;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * 支付宝分账明细（royalty_parameters 的元素）
 */
@Data
@NoArgsConstructor
public class ProfitReceiverAli {
    private String transOut;
    private String transIn;
    private BigDecimal amount;
    private String desc;
}
