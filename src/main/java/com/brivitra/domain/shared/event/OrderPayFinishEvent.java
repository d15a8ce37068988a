/*
 * Payment-finished event that groups order payment, operation, member and stored-rules details as
 * nested Lombok data holders.
 */
package com.brivitra.domain.shared.event;

import lombok.Data;

/**
 * 订单支付完成事件
 */
@Data
public class OrderPayFinishEvent {

    private Long memberId;

    private String payRemark;

    private OrderPayInfo orderPayInfo;

    private OperateInfo operateInfo;

    private MemberInfo memberInfo;

    private StoredRulesInfo storedRulesInfo;
}
