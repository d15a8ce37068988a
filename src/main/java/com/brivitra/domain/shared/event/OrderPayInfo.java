/*
 * Lombok data holder for an order's payment details; the channel is a plain Integer, while entry,
 * type and terminal use the shared enums.
 */
package com.brivitra.domain.shared.event;

import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.domain.shared.model.PayType;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 事件中的订单支付信息
 */
@Data
public class OrderPayInfo {

    private String payOrderNumber;

    private Integer payChannelId;

    private PayEntry payEntry;

    private PayType payType;

    private PayTerminal payTerminal;

    private Date payTime;

    /**
     * The total and the actually paid amount are kept apart.
     */
    private BigDecimal totalAmount;

    private BigDecimal realPayAmount;
}
