/*
 * Typed long identifier for merchant users, built on LongIdentity.
 */
package com.brivitra.domain.merchant.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 商户用户表
 * EntityId
 */
public class MerchantUserId extends LongIdentity {
    public MerchantUserId(long id) {
        super(id);
    }
}
