/*
 * Holds the merchant number whose invoice settings are queried.
 */
package com.brivitra.merchantmodule.product.application.command;

import lombok.Data;

/**
 * 查询发票设置
 */
@Data
public class InvoiceQuerySetCommand {
    private String merchantNum;
}
