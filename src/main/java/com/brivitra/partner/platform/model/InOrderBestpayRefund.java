/*
 * Holds only the id of an in_order_bestpay_refund row, with accessors supplied by Lombok @Data.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_order_bestpay_refund
 */
@Data
public class InOrderBestpayRefund {

    private Long id;
}
