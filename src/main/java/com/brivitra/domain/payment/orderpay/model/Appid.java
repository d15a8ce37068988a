/*
 * Lombok-generated data holder with getters, setters and constructors for one appid string.
 */
package com.brivitra.domain.payment.orderpay.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Appid {
    private String appid;
}
