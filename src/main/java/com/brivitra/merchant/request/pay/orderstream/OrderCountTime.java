/*
 * Base time filter extended by MerchantStreamExportRequest; its dates are plain strings.
 */
package com.brivitra.merchant.request.pay.orderstream;

import lombok.Data;

/**
 * 流水统计时间条件:自定义开始/结束时间优先,否则最近几天(0为今天)
 */
@Data
public class OrderCountTime {
    private Integer time;
    private String startTime;
    private String endTime;
}
