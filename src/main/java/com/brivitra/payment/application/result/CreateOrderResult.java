/*
 * Lombok data holder for a created order's identifiers and success URL.
 */
package com.brivitra.payment.application.result;

import lombok.Data;

@Data
public class CreateOrderResult {

    private String merchantNum;

    private String outOrderNum;

    private String orderNum;

    private String successUrl;


}
