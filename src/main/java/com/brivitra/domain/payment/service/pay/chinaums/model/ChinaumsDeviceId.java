/*
 * Typed long identifier for a Chinaums device record, passed unchanged to the LongIdentity
 * constructor.
 */
package com.brivitra.domain.payment.service.pay.chinaums.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 设备Id
 */
public class ChinaumsDeviceId extends LongIdentity {
    /**
     * 设备Id
     *
     */
    public ChinaumsDeviceId(long id) {
        super(id);
    }
}
