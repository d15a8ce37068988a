/*
 * Lombok-generated data holder for a payment-success push to the cashier app; the order amount is
 * carried as text.
 */
package com.brivitra.domain.payment.service.pushmessage.model;

import lombok.Data;

/**
 * 收款成功推送给收银 App 的消息
 */
@Data
public class PayCallBackPushMessage {
    private Long merchantUserId;
    private String orderNumber;
    private String orderAmount;
    private Byte payEntry;
    /** 交易时间（毫秒） */
    private Long tradeTime;
    /** 语音播报开关：1 开 */
    private String soundSwitch;
}
