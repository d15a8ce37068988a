/*
 * A typed long identity for audit messages, built on LongIdentity.
 */
package com.brivitra.merchantmodule.domain.product.productAuditMsg;

import com.brivitra.dddbase.LongIdentity;

public class ProductAuditMsgId extends LongIdentity {

    public ProductAuditMsgId(long id) {
        super(id);
    }
}
