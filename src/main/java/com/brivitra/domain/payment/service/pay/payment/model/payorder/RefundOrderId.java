/*
 * Wraps a refund order's numeric id as a typed identity held by LongIdentity.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.dddbase.LongIdentity;
import lombok.Data;

/**
 * 退款订单ID
 */
@Data
public class RefundOrderId extends LongIdentity {

    public RefundOrderId(long val) {
        super(val);
    }
}
