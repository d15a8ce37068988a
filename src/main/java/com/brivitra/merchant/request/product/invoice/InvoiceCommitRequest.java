/*
 * Invoice product activation request; every field is a plain Integer or Long with no validation.
 */
package com.brivitra.merchant.request.product.invoice;

import lombok.Data;

/**
 * 发票产品 开通申请
 */
@Data
public class InvoiceCommitRequest {
    private Long productId;
    private Integer taxpayerTypeNumber;
    private Integer depositType;
    private Integer deviceType;
    private Integer enable;
}
