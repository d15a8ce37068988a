/*
 * Export filter with the same fields as the detail query, but it is built on OrderCountTime rather
 * than OrderCountPageTime, so it has no paging.
 */
package com.brivitra.merchant.request.pay.orderstream;

import lombok.Data;

/**
 * 流水明细导出条件
 */
@Data
public class MerchantStreamExportRequest extends OrderCountTime {
    private Long storeId;
    private Long storeUserId;
    private Long qrcodeId;
    private String orderNumber;
    private Byte status;
    private Integer payEntry;
}
