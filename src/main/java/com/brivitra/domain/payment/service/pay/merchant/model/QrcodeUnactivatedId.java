/*
 * Wraps a long as a QrcodeUnactivatedId, handing the value unchanged to the LongIdentity
 * constructor.
 */
package com.brivitra.domain.payment.service.pay.merchant.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 未激活关联表id
 *
 */
public class QrcodeUnactivatedId extends LongIdentity {
    public QrcodeUnactivatedId(long id) {
        super(id);
    }
}
