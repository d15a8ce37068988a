/*
 * Response of a stored-value payment: order amount, trade number, openId and creation time, with
 * Lombok-generated getters and setters.
 */
package com.brivitra.member.domain.member.service.model;

import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 储值支付响应
 */
@Setter
@Getter
public class PayModelResponse {

    private BigDecimal orderAmount;

    private String tradeNo;

    private String openId;

    private Date createTime;
}
