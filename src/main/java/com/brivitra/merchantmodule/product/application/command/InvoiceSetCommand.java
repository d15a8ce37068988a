/*
 * Invoice settings per merchant number; minNum and maxNum are strings, not numbers.
 */
package com.brivitra.merchantmodule.product.application.command;

import lombok.Data;

/**
 * 发票设置
 */
@Data
public class InvoiceSetCommand {
    private String merchantNum;
    private String minNum;
    private String maxNum;
    private Integer enable;
}
