/*
 * Holds one refund record linked by orderRefundId: buyer ids, tradeNo, storeName, a BigDecimal
 * sendBackFee, and fundChange and item details kept as strings. Lombok @Data supplies the
 * accessors.
 */
package com.brivitra.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 表 in_order_ali_refund
 */
@Data
public class InOrderAliRefund {

    private Long id;

    private String buyerLogonId;

    private String buyerUserId;

    private Date createTime;

    private String fundChange;

    private Long orderRefundId;

    private String refundDetailItemList;

    private BigDecimal sendBackFee;

    private String storeName;

    private String tradeNo;

    private Date updateTime;
}
