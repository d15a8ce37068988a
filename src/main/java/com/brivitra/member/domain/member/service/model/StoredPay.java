package com.brivitra.member.domain.member.service.model;

import com.brivitra.member.domain.member.model.OperationInfo;
import com.brivitra.member.share.member.model.MemberId;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.math.BigDecimal;

/**
 * 会员储值支付Model
 *
 */
@Setter
@Getter
@ToString
@EqualsAndHashCode
public class StoredPay {

    /**
     * 会员id
     */
    private MemberId memberId;
    /**
     * 储值支付订单号
     */
    private String payOrderNumber;
    /**
     * 支付金额
     */
    private BigDecimal payAmount;
    /**
     * 备注
     */
    private String remark;
    /**
     * 操作信息
     */
    private OperationInfo operationInfo;
}
