/*
 * WX service-provider credentials as read-only fields. The constructor takes appId, mchId, appKey,
 * certLocalPath and certPassword in that order, and the id is set afterwards through the Entity
 * base.
 */
package com.brivitra.domain.mobilepay.signed.wxisv.model;

import com.brivitra.dddbase.Entity;
import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 微信服务商：公众号 appid、商户号、API 密钥与商户证书
 */
@Getter
@AllArgsConstructor
public class WxISV extends Entity<WxISVId> {

    private String appId;

    private String mchId;

    private String appKey;

    private String certLocalPath;

    private String certPassword;
}
