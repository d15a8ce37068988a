/*
 * Wraps an Alipay user id string, with value equality from Lombok.
 */
package com.brivitra.domain.payment.alipay.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 支付宝用户id
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AliUserId {
    private String id;
}
