/*
 * Holds one row from an amount statistics query: its start time and its summed money.
 */
package com.brivitra.payment.query.order.dto.merchant.order.overview;

import lombok.Data;

import java.util.Date;

/**
 * 订单金额结果(按天)
 */
@Data
public class OrderAmountResult {
    private Date initializeTime;
    private Double moneySum;
}
