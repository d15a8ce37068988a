/*
 * Pairs an order status display name with its integer code; the two-argument constructor fills
 * both fields at once, while the no-argument one leaves both null.
 */
package com.brivitra.payment.query.order.dto;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 订单状态(名称与状态码)
 */
@Data
@NoArgsConstructor
public class OpenPayStatusDTO {
    private String name;
    private Integer value;

    public OpenPayStatusDTO(String name, Integer value) {
        this.name = name;
        this.value = value;
    }
}
