/*
 * Holds the payment record of a scenic order: trade and order identifiers, the paid amount as a
 * BigDecimal, the status text and the payment time, with Lombok generating the accessors.
 */
package com.brivitra.domain.applets.service.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class ScenicOrderTransData {

    /** 交易号 */
    private String transNo;
    /** 外部订单ID */
    private String outOrderId;
    /** 订单号 */
    private String orderNum;
    /** 支付宝资金交易号 */
    private String alipayFundOrderNo;
    /** 支付金额 */
    private BigDecimal payAmount;
    /** 支付状态 */
    private String payStatus;
    /** 支付时间 */
    private Date payTime;

}
