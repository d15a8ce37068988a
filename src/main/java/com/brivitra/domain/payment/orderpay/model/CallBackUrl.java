/*
 * Wraps a callback URL string as a value object.
 */
package com.brivitra.domain.payment.orderpay.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 回调地址
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CallBackUrl {
    private String url;
}
