/*
 * Invoice detail. It adds taxNo, email and pdfUrl to the list row, and its dates are Date objects
 * where InvoiceListResponse uses strings.
 */
package com.brivitra.merchant.response.product.invoice;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 发票详情
 */
@Data
public class InvoiceInfoResponse {
    private String serialNo;
    private String invoiceTitle;
    private String invoiceNo;
    private String phone;
    private BigDecimal amount;
    private BigDecimal taxAmount;
    private Byte status;
    private Long storeId;
    private String storeName;
    private String taxNo;
    private String email;
    private String pdfUrl;
    private Date applyDate;
    private Date invoiceDate;
}
