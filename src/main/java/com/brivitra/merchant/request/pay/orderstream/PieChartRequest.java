/*
 * Pie chart query adding an unvalidated statisticalMethod string to OrderCountTime fields.
 */
package com.brivitra.merchant.request.pay.orderstream;

import lombok.Data;

@Data
public class PieChartRequest  extends OrderCountTime{
    /**
     * 统计方式
     */
    private String statisticalMethod;
}
