/*
 * Typed long identity for a manager, used as the lookup key in ConfigTicketingRepository.
 */
package com.brivitra.merchantmodule.domain.manager.model;

import com.brivitra.dddbase.LongIdentity;

public class ManagerId extends LongIdentity {
    public ManagerId(long id) {
        super(id);
    }
}
