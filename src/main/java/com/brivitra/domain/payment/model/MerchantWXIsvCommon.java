package com.brivitra.domain.payment.model;

import com.brivinia.partner.platform.model.AgentWXIsv;

/**
 * 微信服务商（ISV）信息
 */
public class MerchantWXIsvCommon extends AgentWXIsv {
}
