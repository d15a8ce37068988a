/*
 * Wraps a long id in its own type for profit-sharing stores.
 */
package com.brivitra.domain.payment.profit.model;

import com.brivitra.dddbase.LongIdentity;

public class ProfitStoreId extends LongIdentity {
        public ProfitStoreId(long id) {
            super(id);
        }
    
}
