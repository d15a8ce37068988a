/*
 * Lombok bean that carries an unfreeze request for one merchant user against an earlier
 * authorisation order number, with the amount held as a BigDecimal.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.service.model;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * 支付宝资金授权解冻
 */
@Data
@NoArgsConstructor
public class UnfreezeAliPayFundAuth {
    private Long merchantUserId;
    private String outAuthOrderNumber;
    private BigDecimal thawOrder;
}
