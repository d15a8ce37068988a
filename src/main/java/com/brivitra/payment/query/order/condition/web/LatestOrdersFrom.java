package com.brivitra.payment.query.order.condition.web;

import lombok.Data;

/**
 * 最新订单条件
 */
@Data
public class LatestOrdersFrom {
}
