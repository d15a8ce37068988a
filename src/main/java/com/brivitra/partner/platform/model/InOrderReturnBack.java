/*
 * Lombok @Data bean tying an orderId to a returnUrl and a status byte.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_order_return_back
 */
@Data
public class InOrderReturnBack {

    private Long id;

    private Long orderId;

    private String returnUrl;

    private Byte status;
}
