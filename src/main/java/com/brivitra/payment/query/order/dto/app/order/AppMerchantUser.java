package com.brivitra.payment.query.order.dto.app.order;

import lombok.Data;

/**
 * App 订单
 */
@Data
public class AppMerchantUser {
}
