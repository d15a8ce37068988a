/*
 * Wraps a terminal number string as a value object.
 */
package com.brivitra.domain.payment.orderpay.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 终端号
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Terminal {
    private String number;
}
