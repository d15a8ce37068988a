/*
 * Typed long key for a stored ProductAuditMsg review note.
 */
package com.brivitra.product.domain.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 审核信息Id
 */
public class ProductAuditMsgId extends LongIdentity {

    public ProductAuditMsgId(long id) {
        super(id);
    }
}
