/*
 * Lombok @Data input for orderDetails, which overwrites merchantId and, for store users, storeId.
 */
package com.brivitra.payment.query.orderstream.condition;

import lombok.Data;

/**
 * 流水详情条件
 */
@Data
public class OrderDetailsCondition {
    private Long merchantUserId;
    private Long merchantId;
    private Long storeId;
    private String orderNumber;
}
