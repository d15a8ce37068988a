/*
 * A long-valued identity type for ConfigTicketing, built from a primitive long.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.LongIdentity;

public class ConfigTicketingId extends LongIdentity {

    public ConfigTicketingId(long id) {
        super(id);
    }

}
