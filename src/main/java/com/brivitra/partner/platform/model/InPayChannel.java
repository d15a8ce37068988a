/*
 * Lombok @Data bean pairing an Integer id with a name.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_pay_channel
 */
@Data
public class InPayChannel {

    private Integer id;

    private String name;
}
