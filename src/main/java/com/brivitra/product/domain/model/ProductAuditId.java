/*
 * Typed long key for a ProductAudit record.
 */
package com.brivitra.product.domain.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * ProductAudit Id
 */
public class ProductAuditId extends LongIdentity {

   public ProductAuditId(long id) {
      super(id);
   }
}
