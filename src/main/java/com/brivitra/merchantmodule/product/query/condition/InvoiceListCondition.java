package com.brivitra.merchantmodule.product.query.condition;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 发票列表条件, sent to the invoice service with the merchant number
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class InvoiceListCondition extends com.brivitra.invoice.query.condition.InvoiceListCondition {
    private String merchantNum;
}
