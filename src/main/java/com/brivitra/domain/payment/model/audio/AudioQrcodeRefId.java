/*
 * Typed long identifier for the link between a cloud-speaker code and a merchant payment code.
 */
package com.brivitra.domain.payment.model.audio;

import com.brivitra.dddbase.LongIdentity;

/**
 * 云音响收款码 与 商户收款码关联id
 */
public class AudioQrcodeRefId extends LongIdentity {

    public AudioQrcodeRefId(long id) {
        super(id);
    }

}
