/*
 * Lombok @Data bean of ten refund fields keyed by orderRefundId. Its three amounts use BigDecimal
 * for exact decimals, next to string fee types, channel and refund id.
 */
package com.brivitra.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 表 in_order_wx_refund
 */
@Data
public class InOrderWXRefund {

    private Long id;

    private BigDecimal cashRefundFee;

    private String cashRefundFeeType;

    private BigDecimal couponRefundFee;

    private Date createTime;

    private Long orderRefundId;

    private String refundChannel;

    private String refundFeeType;

    private String refundId;

    private Date updateTime;
}
