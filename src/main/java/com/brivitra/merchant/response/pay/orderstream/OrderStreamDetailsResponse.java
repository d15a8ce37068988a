/*
 * Detail row for the manager view, extended by MerchantOrderDetailsResponse. Each code field has a
 * text field beside it: status with statusText, and payEntry with payEntryText. Jackson writes
 * createTime and payTime as yyyy-MM-dd HH:mm:ss in GMT+8.
 */
package com.brivitra.merchant.response.pay.orderstream;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 店长端 流水明细
 */
@Data
public class OrderStreamDetailsResponse {
    private Long orderId;
    private String orderNumber;
    private String realName;
    private String qrcodeName;
    private BigDecimal amount;
    private BigDecimal realPayAmount;
    private BigDecimal settlementTotalFee;
    private BigDecimal refundAmount;
    private Byte status;
    private String statusText;
    private Integer payEntry;
    private String payEntryText;
    //订单是否异常
    private String orderException;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date payTime;
}
