/*
 * Lombok @Data command that ProductApplication.invoiceEnable copies by property name into
 * InvoiceEnable.
 */
package com.brivitra.product.application.command;

import lombok.Data;

/**
 * 发票产品启用/禁用
 */
@Data
public class InvoiceEnableCommand {

    private Long productAuditId;

    private Byte enable;

    private Long managerId;
}
