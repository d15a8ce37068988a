/*
 * Holds one export row of order totals for a cashier or QR code and its store.
 */
package com.brivitra.payment.query.orderstream.dto;

import lombok.Data;

import java.math.BigDecimal;

/**
 * Totals default to zero so a row with no orders exports 0; the generated equals compares
 * BigDecimal with its scale, so 0.00 differs from 0.
 */
@Data
public class ExportDTO {
    //收银员/二维码名称
    private String userName;
    //收银员二维码/二维码
    private String qrcodeName;
    //门店名称
    private String storeName;
    //总金额
    private BigDecimal amountTotal = new BigDecimal("0.00");
    //折扣金额
    private BigDecimal discountTotal = new BigDecimal("0.00");
    //订单总计
    private Integer orderTotal = 0;
    //店铺ID
    private Long storeId;

}
