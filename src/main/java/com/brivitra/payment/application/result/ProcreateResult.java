/*
 * Returns a url, an order id and an expiry time together, with Lombok accessors and both
 * constructors.
 */
package com.brivitra.payment.application.result;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * 预下单结果
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ProcreateResult {
    private String url;
    private Long orderId;
    private Date expireTime;
}
