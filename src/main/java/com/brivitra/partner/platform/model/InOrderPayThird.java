/*
 * Lombok @Data bean linking an orderId to an appid and an outTradeNo.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_order_pay_third
 */
@Data
public class InOrderPayThird {

    private Long id;

    private String appid;

    private Long orderId;

    private String outTradeNo;
}
