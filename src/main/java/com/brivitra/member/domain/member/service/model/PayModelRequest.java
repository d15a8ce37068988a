/*
 * Request fields for a stored-value payment, all held as strings, including the total amount.
 */
package com.brivitra.member.domain.member.service.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 储值支付请求
 */
@Setter
@Getter
public class PayModelRequest {

    private String orderNumber;

    private String totalAmount;

    private String memberId;
}
