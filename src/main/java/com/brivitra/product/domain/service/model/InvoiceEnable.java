/*
 * Carries a product audit id, a byte enable flag and a manager id for an enable or disable
 * request.
 */
package com.brivitra.product.domain.service.model;

import lombok.Data;

/**
 * 发票产品启用/禁用
 */
@Data
public class InvoiceEnable {

    private Long productAuditId;

    private Byte enable;

    private Long managerId;
}
