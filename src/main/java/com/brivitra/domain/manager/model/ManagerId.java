/*
 * Typed long identifier built on LongIdentity, so manager ids cannot be confused with other long
 * ids.
 */
package com.brivitra.domain.manager.model;

import com.brivitra.dddbase.LongIdentity;

public class ManagerId extends LongIdentity {
    
    public ManagerId(long value) {
        super(value);
    }

}
