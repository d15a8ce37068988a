/*
 * Invoice list filter that inherits paging from PageRequest; the dates are strings and status is a
 * Byte, and none of them is validated here.
 */
package com.brivitra.merchant.request.product.invoice;

import com.brivitra.commons.request.PageRequest;
import lombok.Data;

/**
 * 发票列表条件
 */
@Data
public class InvoiceListRequest extends PageRequest {
    private String invoiceTitle;
    private String phone;
    private String invoiceNo;
    private Byte status;
    private String startDate;
    private String endDate;
}
