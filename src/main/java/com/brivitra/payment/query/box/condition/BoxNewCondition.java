/*
 * Extends QueryCondition with merchant user, merchant, store and store user ids, used by
 * BoxOrderQueryDalMapper.boxNewOrderList.
 */
package com.brivitra.payment.query.box.condition;

import com.brivitra.commons.QueryCondition;
import lombok.Data;

/**
 * 盒子 最新订单条件
 */
@Data
public class BoxNewCondition extends QueryCondition {
    private Long merchantUserId;
    private Long merchantId;
    private Long storeId;
    private Long storeUserId;
}
