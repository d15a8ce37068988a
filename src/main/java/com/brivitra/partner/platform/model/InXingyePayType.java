/*
 * Lombok @Data row model for table in_xingye_pay_type that holds only a Long id.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_xingye_pay_type
 */
@Data
public class InXingyePayType {

    private Long id;
}
