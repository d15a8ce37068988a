/*
 * Paged filter with the owning merchant user, merchant and store, an exact order number, a status
 * code and a time range given as strings.
 */
package com.brivitra.payment.query.lebaifen.condition;

import com.brivitra.commons.QueryCondition;
import lombok.Data;

/**
 * 乐百分订单 查询条件
 */
@Data
public class LBFListCondition extends QueryCondition {
    private Long merchantUserId;
    private Long merchantId;
    private Long storeId;
    private String orderNumber;
    private Integer status;
    private String startTime;
    private String endTime;
}
