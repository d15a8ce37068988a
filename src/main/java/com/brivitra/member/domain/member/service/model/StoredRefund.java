package com.brivitra.member.domain.member.service.model;

import com.brivitra.domain.shared.event.OrderPayInfo;
import com.brivitra.member.domain.member.model.OperationInfo;
import com.brivitra.member.share.member.model.MemberId;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.math.BigDecimal;

/**
 * 会员储值退款Model
 *
 */
@Setter
@Getter
@ToString
@EqualsAndHashCode
public class StoredRefund {

    /**
     * 会员id
     */
    private MemberId memberId;
    /**
     * 退款金额
     */
    private BigDecimal refundAmount;
    /**
     * 操作信息
     */
    private OperationInfo operationInfo;
    /**
     * 订单支付明细
     */
    private OrderPayInfo orderPayInfo;
}
