/*
 * Lombok data holder wrapping one openid string, with empty and all-argument constructors.
 */
package com.brivitra.domain.payment.wxpay.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 微信用户openid
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OpenId {
    private String id;
}
