/*
 * Carries a payment reply: code, data and timestamp strings plus a numeric order id.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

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
