/*
 * Carries one trade notice for Redis broadcast: merchant, store and staff ids, order number,
 * amount as text, time, trade type, a byte type code and the paying terminal.
 */
package com.brivitra.domain.payment.model;

import com.brivitra.domain.shared.model.PayTerminal;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * 交易通知（redis 广播）
 */
@Data
@NoArgsConstructor
public class PushRedisInfo {
    private Long merchantId;
    private Long merchantUserId;
    private Long storeUserId;
    private Long storeId;
    private String orderNumber;
    private String tradeAmount;
    private Date tradeTime;
    private String tradeType;
    private Byte type;
    private PayTerminal payTerminal;
}
