/*
 * Invoice list row; applyDate and invoiceDate are strings, so any date formatting happens before
 * this object is filled.
 */
package com.brivitra.merchant.response.product.invoice;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 发票列表
 */
@Data
public class InvoiceListResponse {
    private String serialNo;
    private String invoiceTitle;
    private String invoiceNo;
    private String phone;
    private BigDecimal amount;
    private BigDecimal taxAmount;
    private Byte status;
    private Long storeId;
    private String storeName;
    private String applyDate;
    private String invoiceDate;
}
