/*
 * Wraps a long as a QrcodeId by passing it to LongIdentity.
 */
package com.brivitra.domain.payment.service.pay.merchant.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 二维码id
 *
 */
public class QrcodeId extends LongIdentity {
    public QrcodeId(long id) {
        super(id);
    }
}
