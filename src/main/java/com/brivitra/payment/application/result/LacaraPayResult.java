/*
 * Holds only an order number, with Lombok accessors and no-argument and all-argument constructors.
 */
package com.brivitra.payment.application.result;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 拉卡拉支付结果
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LacaraPayResult {
    private String orderNumber;
}
