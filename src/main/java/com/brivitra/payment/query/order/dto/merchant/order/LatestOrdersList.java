package com.brivitra.payment.query.order.dto.merchant.order;

import lombok.Data;

/**
 * 最新订单
 */
@Data
public class LatestOrdersList {
}
