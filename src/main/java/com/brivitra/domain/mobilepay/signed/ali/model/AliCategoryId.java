/*
 * Typed long key for AliCategory, also used as a category's parentId.
 */
package com.brivitra.domain.mobilepay.signed.ali.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 【聚合商户】支付宝目录表Id
 *
 */
public class AliCategoryId extends LongIdentity {
    public AliCategoryId(long id) {
        super(id);
    }
}
