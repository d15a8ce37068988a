/*
 * Typed long identity for ProductAudit, handing the raw number to LongIdentity.
 */
package com.brivitra.domain.product.productAudit;

import com.brivitra.dddbase.LongIdentity;

public class ProductAuditId extends LongIdentity {
    public ProductAuditId(long productAuditId) {
        super(productAuditId);
    }
}
