/*
 * Typed Long identity for a WeChat sub-merchant management record.
 */
package com.brivitra.domain.mobilepay.signed.wxsub.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 微信子商户管理Id
 */
public class WxSubMchManageId extends LongIdentity {

    public WxSubMchManageId(Long id) {
        super(id);
    }
}
