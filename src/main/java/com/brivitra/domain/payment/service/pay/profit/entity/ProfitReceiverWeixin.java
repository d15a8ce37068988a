/*
 * Lombok data class for one WeChat receiver entry; amount is an Integer here, unlike the
 * BigDecimal amounts elsewhere.
 */
package com.brivitra.domain.payment.service.pay.profit.entity;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 微信分账接收方（请求参数 receivers 的元素）
 */
@Data
@NoArgsConstructor
public class ProfitReceiverWeixin {
    private String type;
    private String account;
    private Integer amount;
    private String description;
}
