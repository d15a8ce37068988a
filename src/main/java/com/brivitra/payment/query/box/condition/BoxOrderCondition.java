/*
 * Adds an order number and a start and end time, both kept as strings, to the ownership ids.
 * BoxOrderQueryDalMapper uses it for counts, lists and order-number lookup.
 */
package com.brivitra.payment.query.box.condition;

import com.brivitra.commons.QueryCondition;
import lombok.Data;

/**
 * 盒子 订单查询条件
 */
@Data
public class BoxOrderCondition extends QueryCondition {
    private Long merchantUserId;
    private Long merchantId;
    private Long storeId;
    private Long storeUserId;
    private String orderNumber;
    private String startTime;
    private String endTime;
}
