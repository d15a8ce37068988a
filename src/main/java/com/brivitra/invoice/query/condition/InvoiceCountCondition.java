/*
 * Lombok bean that scopes invoice statistics to a merchant and optionally a store.
 */
package com.brivitra.invoice.query.condition;

import lombok.Data;

/**
 * 发票统计条件
 */
@Data
public class InvoiceCountCondition {
    private Long merchantId;
    private Long storeId;
}
