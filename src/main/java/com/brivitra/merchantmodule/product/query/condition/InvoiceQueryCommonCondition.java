/*
 * Holds the store id for invoice queries; Lombok @Data generates its accessors.
 */
package com.brivitra.merchantmodule.product.query.condition;

import lombok.Data;

@Data
public class InvoiceQueryCommonCondition {
    /**
     * 门店ID
     */
    private long storeId;
}
