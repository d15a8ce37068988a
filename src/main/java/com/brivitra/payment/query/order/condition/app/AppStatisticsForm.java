/*
 * Carries filters for app order statistics: merchant, store, store user and QR code ids, plus
 * start and end times kept as strings.
 */
package com.brivitra.payment.query.order.condition.app;

import lombok.Data;

/**
 * App 订单统计条件
 */
@Data
public class AppStatisticsForm {
    private Long merchantId;
    private Long storeId;
    private Long storeUserId;
    private Long qrcodeId;
    private String startTime;
    private String endTime;
}
