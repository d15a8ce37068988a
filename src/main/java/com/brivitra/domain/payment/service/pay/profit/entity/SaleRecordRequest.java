/*
 * Serializable request describing one operation on a sale: order number, applet type, distributor
 * and operator ids, reason, amounts, user and store names. The time is kept as a String, so no
 * format is enforced here.
 */
package com.brivitra.domain.payment.service.pay.profit.entity;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
public class SaleRecordRequest implements Serializable {
    //支付流水号
    private String orderNo;

    //小程序类型
    private String appletType;

    //经销商id
    private Long distributorId;

    //操作人id
    private Long operatorId;

    //操作原因
    private String operationReason;

    //操作时间
    private String operationTime;

    //操作金额
    private BigDecimal amount;

    //用户名
    private String username;

    //订单总价格
    private BigDecimal orderAmount;

    //门店名称
    private String storeName;
}
