package com.brivitra.member.domain.member.service.model;

import com.brivitra.domain.shared.event.BindInfo;
import com.brivitra.domain.shared.event.OperateInfo;
import com.brivitra.domain.shared.event.OrderPayInfo;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 会员注册赠送积分 Model
 *
 */
@Setter
@Getter
@ToString
@EqualsAndHashCode
public class GiftInfo {

    /**
     * 会员id
     */
    private Long memberId;
    /**
     * 支付备注
     */
    private String payRemark;

    /**
     * 操作信息
     */
    private OperateInfo operateInfo;
    /**
     * 订单支付明细
     */
    private OrderPayInfo orderPayInfo;
    /**
     * 绑定信息
     */
    private BindInfo bindInfo;
}
