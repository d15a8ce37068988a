/*
 * Wraps a long id in its own type for WeChat profit-sharing receivers.
 */
package com.brivitra.domain.payment.profit.model;

import com.brivitra.dddbase.LongIdentity;

public class ProfitWeixinReceiverId extends LongIdentity {
        public ProfitWeixinReceiverId(long id) {
            super(id);
        }
    
}
