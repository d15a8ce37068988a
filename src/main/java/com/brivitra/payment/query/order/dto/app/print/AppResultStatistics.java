/*
 * Holds app order statistics: an order count, a paid-in count, and the start and end of the period
 * they cover.
 */
package com.brivitra.payment.query.order.dto.app.print;

import lombok.Data;

import java.util.Date;

/**
 * App 订单统计结果(退款部分由退款统计拷入)
 */
@Data
public class AppResultStatistics {
    private Integer number;
    private Integer paidInNumber;
    private Date startTime;
    private Date endTime;
}
