/*
 * Holds only a boxed id; Lombok's @Data adds its accessors, equals, hashCode and toString.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_profit_pay_config
 */
@Data
public class InProfitPayConfig {

    private Long id;
}
