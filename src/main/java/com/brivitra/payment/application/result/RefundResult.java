/*
 * Lombok data holder for a refund's total amount and serial number, both kept as strings.
 */
package com.brivitra.payment.application.result;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RefundResult {

    /** 已退款总金额 */
    private String refundAmount;

    /** 退款流水号*/
    private String refundNumber;

}
