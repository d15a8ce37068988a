/*
 * Lombok bean that picks one invoice by serial number within a merchant and store.
 */
package com.brivitra.invoice.query.condition;

import lombok.Data;

/**
 * 发票详情条件
 */
@Data
public class InvoiceInfoCondition {
    private Long merchantId;
    private Long storeId;
    private String serialNo;
}
