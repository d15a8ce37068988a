/*
 * Holds one payment-entry dictionary item as a display name and an integer value.
 */
package com.brivitra.payment.query.order.dto;

import lombok.Data;

/**
 * 支付方式(字典)
 */
@Data
public class OpenPayEnterDTO {
    private String name;
    private Integer value;
}
