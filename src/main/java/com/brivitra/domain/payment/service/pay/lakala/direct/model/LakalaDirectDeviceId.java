/*
 * Wraps a long as a LakalaDirectDeviceId, handing the value unchanged to the LongIdentity
 * constructor.
 */
package com.brivitra.domain.payment.service.pay.lakala.direct.model;

import com.brivitra.dddbase.LongIdentity;

/**
 *  拉卡拉直连设备号 id
 *
 */
public class LakalaDirectDeviceId extends LongIdentity {
    public LakalaDirectDeviceId(long id) {
        super(id);
    }
}
