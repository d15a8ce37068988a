/*
 * Holds one pay order as merchant, store, cashier and QR code ids with their display names, plus
 * five BigDecimal amounts, status codes and timestamps. When the object is used as a filter,
 * startTime and endTime are plain strings rather than Dates. Callers must therefore write them in
 * the format given in their comment.
 */
package com.brivinia.merchant.VO;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * @desc 商户流水（订单），查询时也作为过滤条件
 */
@Data
public class MerchantPayOrderCommon {

    private Long id;
    /** 订单号 */
    private String orderNumber;
    private Long merchantId;
    private String merchantName;
    private Long storeId;
    private String storeName;
    private Long storeUserId;
    /** 收银员姓名 */
    private String realname;
    private Long qrcodeId;
    private String qrcodeName;
    /** 订单金额 */
    private BigDecimal orderAmount;
    /** 优惠 */
    private BigDecimal discountAmount;
    /** 实付 */
    private BigDecimal realPayAmount;
    /** 到帐 */
    private BigDecimal paidInAmount;
    /** 退款金额 */
    private BigDecimal refundAmount;
    /** 支付方式 */
    private Byte payType;
    /** 订单状态 */
    private Byte status;
    private Date payTime;
    private Date createTime;
    /** 备注 */
    private String note;
    /** 汇总时的笔数 */
    private Integer orderCount;
    /** 查询开始、结束时间 yyyy-MM-dd HH:mm:ss */
    private String startTime;
    private String endTime;
}
