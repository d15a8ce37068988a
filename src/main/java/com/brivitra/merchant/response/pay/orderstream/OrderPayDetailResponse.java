/*
 * Order section of OrderDetailResponse. Jackson writes the three Date fields as yyyy-MM-dd
 * HH:mm:ss in GMT+8, so a payTime of 02:00 UTC comes out as 10:00 on the same day.
 */
package com.brivitra.merchant.response.pay.orderstream;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 流水详情 订单部分
 */
@Data
public class OrderPayDetailResponse {
    private Long id;
    private String orderNumber;
    private String storeName;
    private String realName;
    private String qrcodeName;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date payTime;
    /**
     * amount, discount, realPayAmount and settlementTotalFee are separate BigDecimals; this class
     * computes no relation between them.
     */
    private BigDecimal amount;
    private BigDecimal discount;
    private BigDecimal realPayAmount;
    private BigDecimal settlementTotalFee;
    private String note;
    private Byte status;
    private Integer payEntry;
    private String payChannelText;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date refundTime;
    private BigDecimal refundAmount;
    private Integer refundCount;
    //订单是否异常
    private String orderException;
}
