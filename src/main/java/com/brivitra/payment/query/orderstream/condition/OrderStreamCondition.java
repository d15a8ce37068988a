/*
 * Lombok @Data query input that OrderStreamQuery builds through OrderStreamConditionUtils and
 * passes to OrderStreamDalMapper.
 */
package com.brivitra.payment.query.orderstream.condition;

import com.brivitra.commons.QueryCondition;
import lombok.Data;

/**
 * 订单流水 查询条件(商户ID必有,门店ID为空时统计整个商户)
 */
@Data
public class OrderStreamCondition extends QueryCondition {
    private Long merchantId;
    private Long storeId;
    private String startTime;
    private String endTime;
    private String statisticalMethod;
}
