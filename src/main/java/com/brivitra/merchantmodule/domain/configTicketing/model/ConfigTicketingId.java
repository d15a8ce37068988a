/*
 * Typed long identity that names a ConfigTicketing record.
 */
package com.brivitra.merchantmodule.domain.configTicketing.model;

import com.brivitra.dddbase.LongIdentity;

public class ConfigTicketingId extends LongIdentity {
    public ConfigTicketingId(long id) {
        super(id);
    }
}
