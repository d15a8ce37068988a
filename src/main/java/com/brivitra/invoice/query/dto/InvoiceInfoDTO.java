/*
 * One invoice in detail: the list fields plus tax number, email and PDF address. Amounts use
 * BigDecimal to keep exact decimal values.
 */
package com.brivitra.invoice.query.dto;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 发票详情
 */
@Data
public class InvoiceInfoDTO {
    //流水号
    private String serialNo;
    private Long merchantId;
    private Long storeId;
    private String storeName;
    //发票抬头
    private String invoiceTitle;
    //发票号码
    private String invoiceNo;
    private String phone;
    //开票金额
    private BigDecimal amount;
    //税额
    private BigDecimal taxAmount;
    //开票状态
    private Byte status;
    //申请时间
    private Date applyDate;
    //开票时间
    private Date invoiceDate;
    //税号
    private String taxNo;
    private String email;
    //电子发票地址
    private String pdfUrl;
}
