/*
 * Lombok @Data request fields for merchant stream statistics: login user, merchant and time
 * window.
 */
package com.brivitra.payment.query.orderstream.condition;

import lombok.Data;

/**
 * 商户 流水统计条件
 */
@Data
public class MerchantOrderStreamCountCondition {
    private Long merchantUserId;
    private Long merchantId;
    private Integer time;
    private String startTime;
    private String endTime;
}
