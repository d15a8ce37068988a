/*
 * Typed Long key for a WX audit message record, built through LongIdentity.
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 微信签约审核信息Id
 */
public class WXAuditMsgId extends LongIdentity {

    public WXAuditMsgId(Long id) {
        super(id);
    }
}
