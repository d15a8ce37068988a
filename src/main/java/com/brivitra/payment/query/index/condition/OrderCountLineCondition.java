/*
 * Holds the same merchant and store ids as OrderCountCondition, as a separate type.
 */
package com.brivitra.payment.query.index.condition;

import lombok.Data;

/**
 * 首页订单统计条件
 */
@Data
public class OrderCountLineCondition {
    private Long merchantId;
    private Long storeId;
}
