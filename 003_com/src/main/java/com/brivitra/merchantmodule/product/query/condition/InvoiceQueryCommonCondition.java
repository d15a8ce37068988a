/*
 * Carries merchant and store ids as a shared invoice query filter.
 */
package com.brivitra.merchantmodule.product.query.condition;

import lombok.Data;

@Data
public class InvoiceQueryCommonCondition {

    private long merchantId;

    private long storeId;
}
