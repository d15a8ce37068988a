/*
 * Lombok bean of list filters; paging fields come from the parent QueryCondition, and any filter
 * may be left null.
 */
package com.brivitra.invoice.query.condition;

import com.brivitra.commons.QueryCondition;
import lombok.Data;

/**
 * 发票列表条件
 */
@Data
public class InvoiceListCondition extends QueryCondition {
    private Long merchantId;
    private Long storeId;
    private String invoiceTitle;
    private String phone;
    private String invoiceNo;
    private Byte status;
    /**
     * The date range is passed to the mapper as unparsed strings.
     */
    private String startDate;
    private String endDate;
}
