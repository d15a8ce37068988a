/*
 * Wraps a terminal IP address string as a value object.
 */
package com.brivitra.domain.payment.orderpay.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 终端ip
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SpbillCreateIp {
    private String ip;
}
