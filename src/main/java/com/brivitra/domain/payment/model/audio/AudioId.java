/*
 * Wraps a long value as the typed identifier of a cloud-speaker payment code.
 */
package com.brivitra.domain.payment.model.audio;

import com.brivitra.dddbase.LongIdentity;

/**
 * 云音响收款码id
 */
public class AudioId extends LongIdentity {

    public AudioId(long id) {
        super(id);
    }

}
