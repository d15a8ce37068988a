/*
 * Wraps a long as the identity of a ConfigTicketing via LongIdentity.
 */
package com.brivitra.domain.configTicketing.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 小票配置 configTicketing
 */
public class ConfigTicketingId extends LongIdentity {
    public ConfigTicketingId(long id) {
        super(id);
    }
}
