package com.brivitra.payment.query.order.dto.merchant.order;

import lombok.Data;

/**
 * 首页订单统计
 */
@Data
public class OrderPayStatistic {
}
