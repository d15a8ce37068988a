/*
 * Typed long identifier for a QR-code batch, built on LongIdentity.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 二维码生成批次ID
 */
public class QrcodeBatchId extends LongIdentity{

    public QrcodeBatchId(long id) {
        super(id);
    }

}
