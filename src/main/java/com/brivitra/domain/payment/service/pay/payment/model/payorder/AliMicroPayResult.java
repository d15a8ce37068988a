/*
 * Carries the order id, the order number and aliOrderNum; Lombok adds getters and a constructor
 * taking all three in field order.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 支付定单处理结果
 *
 */
@AllArgsConstructor
@Getter
public class AliMicroPayResult {

    /**
     * 值对象
     */

    private Long orderId;
    private String orderNum;
    private String aliOrderNum;

}
