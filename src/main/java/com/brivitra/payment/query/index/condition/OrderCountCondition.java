/*
 * Carries the merchant id and store id that scope the home counts.
 */
package com.brivitra.payment.query.index.condition;

import lombok.Data;

/**
 * 首页订单统计条件
 */
@Data
public class OrderCountCondition {
    private Long merchantId;
    private Long storeId;
}
