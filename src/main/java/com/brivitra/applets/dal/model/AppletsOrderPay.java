/*
 * Holds one payment record for an applet order, which OrderPayDalMapper inserts and later marks
 * paid. Lombok's @Data supplies the getters, setters, equals and hashCode.
 */
package com.brivitra.applets.dal.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 小程序订单对应的收款流水（表 in_order_pay）
 */
@Data
public class AppletsOrderPay {

    /**
     * Empty before the insert, which fills it in afterwards.
     */
    private Long id;

    private Long agentId;

    private Long merchantId;

    private Long storeId;

    private String orderNumber;

    private Long payChannelId;

    private Long payType;

    private Long payEntry;

    private Long payTerminal;

    private Integer status;

    private BigDecimal amount;

    private BigDecimal discount;

    private BigDecimal realPayAmount;

    private BigDecimal paidInAmount;

    private BigDecimal settlementTotalFee;

    private BigDecimal prorata;

    private BigDecimal subProrata;

    private Date payTime;

    private Date createTime;

    private Date updateTime;
}
