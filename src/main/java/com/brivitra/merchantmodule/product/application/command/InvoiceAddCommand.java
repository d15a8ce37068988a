/*
 * Invoice product opening request for a merchant number. Its integer codes are carried as given,
 * with no validation.
 */
package com.brivitra.merchantmodule.product.application.command;

import lombok.Data;

/**
 * 发票产品开通申请
 */
@Data
public class InvoiceAddCommand {
    private String merchantNum;
    private Long productId;
    private Integer taxpayerTypeNumber;
    private Integer depositType;
    private Integer deviceType;
    private Integer enable;
}
