/*
 * Configuration row loaded by PaymentConfigMapper: a pay entry, an optional pay type and a closed
 * flag.
 */
package com.brivitra.payment.model;

import lombok.Data;

/**
 * 支付配置项（表 in_payment_config）：关闭某支付入口、支付方式
 */
@Data
public class PaymentDO {
    private Long id;
    private Integer payEntry;
    /** 为空时对该入口的所有支付方式生效 */
    private Integer payType;
    private Boolean closed;
}
