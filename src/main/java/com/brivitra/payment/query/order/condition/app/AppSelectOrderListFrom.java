package com.brivitra.payment.query.order.condition.app;

import lombok.Data;

/**
 * App 订单查询条件
 */
@Data
public class AppSelectOrderListFrom {
}
