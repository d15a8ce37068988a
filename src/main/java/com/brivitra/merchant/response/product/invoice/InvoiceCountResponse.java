/*
 * Carries invoicing statistics for today and the current month (success and failure counts, tax
 * and invoiced amounts) plus the remaining invoice allowance.
 */
package com.brivitra.merchant.response.product.invoice;

import lombok.Data;

import java.math.BigDecimal;

/**
 * Counts are primitive int, so unset ones serialize as 0, while unset BigDecimal amounts are
 * written as null.
 */
@Data
public class InvoiceCountResponse {

    /**
     * 今天开票成功张数
     */
    private int todaySuccessTotal;

    /**
     * 今天开票失败张数
     */
    private int todayFailTotal;

    /**
     * 今天开票税额
     */
    private BigDecimal todayTaxTotal;

    /**
     * 今天开票金额
     */
    private BigDecimal todayInvoiceTotal;

    /**
     * 当前可用开票张数
     */
    private int invoiceBalance;

    /**
     * 本月开票成功张数
     */
    private int monthSuccessTotal;

    /**
     * 本月开票失败张数
     */
    private int monthFailTotal;

    /**
     * 本月开票税额
     */
    private BigDecimal monthTaxTotal;

    /**
     * 本月开票金额
     */
    private BigDecimal monthInvoiceTotal;

}
