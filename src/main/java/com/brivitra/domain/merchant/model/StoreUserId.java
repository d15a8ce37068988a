/*
 * Typed long identifier for store users, built on LongIdentity.
 */
package com.brivitra.domain.merchant.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 门店用户表
 * EntityId
 */
public class StoreUserId extends LongIdentity {
    public StoreUserId(long id) {
        super(id);
    }
}
