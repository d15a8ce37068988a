/*
 * Lombok @Data bean of nine fields. InOrderTransactionExample filters by order_id and type, which
 * mirror orderId and type here.
 */
package com.brivitra.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 表 in_order_transaction
 */
@Data
public class InOrderTransaction {

    private Long id;

    private BigDecimal amount;

    private Date createTime;

    private Long orderId;

    private Long payChannelId;

    private Byte payEntry;

    private Byte status;

    private Byte type;

    private Date updateTime;
}
