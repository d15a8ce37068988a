/*
 * Resolves a merchant's WeChat service provider in two reads: first the merchant's sub-merchant
 * sign record from WxPaySubMchManageRepository, then the provider row found by the record's ISV
 * id. The provider is rebuilt with its credentials, certificate settings and rate fields.
 */
package com.brivitra.domain.payment.service.pay.wxpay.model;

import com.brivitra.dddbase.LongIdentity;
import com.brivitra.partner.platform.dao.InWXIsvMapper;
import com.brivitra.partner.platform.model.InSignWXSubMchManage;
import com.brivitra.partner.platform.model.InWXIsv;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 按商户的微信特约商户签约找到其微信服务商
 */
@Component
public class WxPayServiceProviderRepository {

    @Autowired
    private WxPaySubMchManageRepository wxPaySubMchManageRepository;
    @Autowired
    private InWXIsvMapper inWXIsvMapper;

    /**
     * 商户 id（两种商户 id 类型均可）
     */
    public WxPayServiceProvider fromMerchantId(LongIdentity merchantId) {
        return fromMerchantId(merchantId.getId());
    }

    /**
     * 商户未签约或服务商不存在时返回 null
     */
    private WxPayServiceProvider fromMerchantId(Long merchantId) {
        InSignWXSubMchManage sign = wxPaySubMchManageRepository.fromMerchantId(merchantId);
        // A null at any step ends the chain: no sign record, a record without an ISV id, or no
        // provider row all give null, and the provider query is skipped when there is no ISV id.
        InWXIsv isv = sign == null || sign.getWxIsvId() == null ? null : inWXIsvMapper.selectByPrimaryKey(sign.getWxIsvId());
        if (isv == null) {
            return null;
        }
        return new WxPayServiceProvider(isv.getId(), isv.getName(), isv.getMchId(), isv.getAppId(), isv.getAppSecret(),
                isv.getAppKey(), isv.getCertLocalPath(), isv.getCertPassword(), isv.getThisProrata(), isv.getFreeChargeCoupon());
    }
}
