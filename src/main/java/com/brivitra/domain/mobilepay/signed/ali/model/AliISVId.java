/*
 * Typed long key passed to AliISVRepository.fromId to load an AliISV.
 */
package com.brivitra.domain.mobilepay.signed.ali.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 【聚合订单】支付宝返佣账户Id
 *
 */
public class AliISVId extends LongIdentity {

    public AliISVId(long id) {
        super(id);
    }
}
