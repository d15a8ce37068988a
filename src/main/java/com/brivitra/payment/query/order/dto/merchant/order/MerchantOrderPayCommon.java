/*
 * Represents one order row in merchant flow results, with display names alongside their ids,
 * amounts, codes and times. The same shape serves as the detail in MerchantOrderPayCommonVO.dto
 * and as each exported row.
 */
package com.brivitra.payment.query.order.dto.merchant.order;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 商户流水(订单),查询时也作为过滤条件
 */
@Data
public class MerchantOrderPayCommon {
    private Long id;
    private String orderNumber;
    private Long merchantId;
    private String merchantName;
    private Long storeId;
    private String storeName;
    private Long storeUserId;
    private String realname;
    private Long qrcodeId;
    private String qrcodeName;
    //订单金额
    private BigDecimal orderAmount;
    //优惠
    private BigDecimal discountAmount;
    //实付
    private BigDecimal realPayAmount;
    //到帐
    private BigDecimal paidInAmount;
    //退款金额
    private BigDecimal refundAmount;
    /**
     * These are byte codes; export maps status through OrderPay.Status.getStatus and writes empty
     * text when no status matches.
     */
    private Byte payEntry;
    private Byte payType;
    private Byte status;
    private Date payTime;
    private Date createTime;
    private String note;
    //订单是否异常
    private String orderException;
    //退还积分合计
    private Long refundScore;
    //汇总时的笔数
    private Integer orderCount;
    /**
     * These are string bounds for a time filter, kept beside the Date fields so that a query
     * condition can carry them.
     */
    private String startTime;
    private String endTime;
}
