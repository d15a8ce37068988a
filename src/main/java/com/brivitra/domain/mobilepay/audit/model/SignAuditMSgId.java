/*
 * Long-valued identity of a sign audit message, set by SignAuditMSgRepository from the stored
 * row's id.
 */
package com.brivitra.domain.mobilepay.audit.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 签约审核消息标示
 */
public class SignAuditMSgId extends LongIdentity {

    public SignAuditMSgId(long id) {
        super(id);
    }

}
