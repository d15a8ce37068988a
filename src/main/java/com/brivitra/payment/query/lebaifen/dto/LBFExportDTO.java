/*
 * Flat export row that carries names instead of ids. Because periods and status are primitive int,
 * they read 0 whenever they are never set.
 */
package com.brivitra.payment.query.lebaifen.dto;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 乐百分订单 导出
 */
@Data
public class LBFExportDTO {
    private String orderNumber;
    private String storeName;
    private String userName;
    private String qrCodeName;
    private BigDecimal orderAmount;
    private BigDecimal rate;
    private int periods;
    private int status;
    private Date createTime;
}
