/*
 * Wraps a long as the identity type for product audit entities through the LongIdentity base.
 */
package com.brivitra.merchantmodule.domain.product.productAudit;

import com.brivitra.dddbase.LongIdentity;

public class ProductAuditId extends LongIdentity {
    public ProductAuditId(long id) {
        super(id);
    }
}
