/*
 * Carries one payment event's merchant, operator, type code, order number, amount as text, trade
 * time and trade type, with Lombok-generated accessors.
 */
package com.brivitra.domain.payment.model;

import lombok.Data;

import java.util.Date;

/**
* Description: 支付消息内容
*/
@Data
public class PushRedisMessage {

	private Long merchantId;

	private Long merchantUserId;

	private Byte type;

	private String orderNumber;

	private String tradeAmount;

	private Date tradeTime;

	private String tradeType;
}
