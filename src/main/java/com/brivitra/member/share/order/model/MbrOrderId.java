/*
 * Typed wrapper that keeps a member order key apart from other long identifiers.
 */
package com.brivitra.member.share.order.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * Description：会员订单主键
 **/
public class MbrOrderId extends LongIdentity {
    public MbrOrderId(long id) {
        super(id);
    }
}
