/*
 * Typed wrapper that keeps a member refund order key apart from other long identifiers.
 */
package com.brivitra.member.share.order.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * Description：会员退款订单主键
 **/
public class MbrOrderRefundId extends LongIdentity {
    public MbrOrderRefundId(long id) {
        super(id);
    }
}
