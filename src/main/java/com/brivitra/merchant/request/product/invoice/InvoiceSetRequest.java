/*
 * Invoice settings; minNum and maxNum are strings, so no numeric order between them is checked.
 */
package com.brivitra.merchant.request.product.invoice;

import lombok.Data;

/**
 * 发票设置
 */
@Data
public class InvoiceSetRequest {
    private String minNum;
    private String maxNum;
    private Integer enable;
}
