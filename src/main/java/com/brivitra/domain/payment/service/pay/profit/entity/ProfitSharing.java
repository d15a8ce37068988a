/*
 * Holds one order's profit-sharing data: order and merchant ids, trade number, receivers, total
 * amount and the linked profit order. Lombok generates the accessors, and the primitive ids
 * default to 0 when unset.
 */
package com.brivitra.domain.payment.service.pay.profit.entity;

import com.brivitra.domain.payment.service.pay.profit.model.ProfitOrder;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class ProfitSharing {

    private long orderId;

    private long merchantId;

    private String tradeNo;

    private List<ProfitReceiver> receivers;

    private BigDecimal profitTotalAmount;

    private ProfitOrder profitOrder;
}
