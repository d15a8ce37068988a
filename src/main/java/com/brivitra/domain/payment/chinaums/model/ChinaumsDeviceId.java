/*
 * Typed long identifier for a Chinaums device, built on LongIdentity.
 */
package com.brivitra.domain.payment.chinaums.model;

import com.brivitra.dddbase.LongIdentity;

public class ChinaumsDeviceId extends LongIdentity {

    public ChinaumsDeviceId(long id) {
        super(id);
    }
}
