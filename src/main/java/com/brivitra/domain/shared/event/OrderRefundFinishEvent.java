/*
 * Refund-finished event that reuses the payment, operation and member holders and adds the refund
 * details.
 */
package com.brivitra.domain.shared.event;

import lombok.Data;

/**
 * 订单退款完成事件
 */
@Data
public class OrderRefundFinishEvent {

    private Long memberId;

    private String refundRemark;

    private OrderPayInfo orderPayInfo;

    private OrderRefundInfo orderRefundInfo;

    private OperateInfo operateInfo;

    private MemberInfo memberInfo;
}
