/*
 * Typed long key identifying a product.
 */
package com.brivitra.product.domain.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 产品Id
 */
public class ProductId extends LongIdentity {

   public ProductId(long id) {
      super(id);
   }
}
