/*
 * Lombok @Data request fields for the merchant store statistics export.
 */
package com.brivitra.payment.query.orderstream.condition;

import lombok.Data;

/**
 * 商户 门店统计导出条件
 */
@Data
public class MerchantExportCondition {
    private Long merchantUserId;
    private Integer time;
    private String startTime;
    private String endTime;
}
