/*
 * Lombok data holder carrying a return code, returned data, timestamp and long order id.
 */
package com.brivitra.domain.payment.bestpay.model;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class BestPayResult {
    private String returnCode;
    private String returnData;
    private String timestamp;
    private long orderId;
}
