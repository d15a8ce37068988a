/*
 * Resolves a merchant's Alipay service provider in two reads. The merchant's onboarding row gives
 * the ISV id, and the ISV table row for that id supplies the credentials. Any gap along the way
 * yields null rather than an exception.
 */
package com.brivitra.domain.payment.service.pay.alipay.model;

import com.brivitra.dddbase.LongIdentity;
import com.brivitra.partner.platform.dao.InAliIsvMapper;
import com.brivitra.partner.platform.dao.InAliPayMerchantMapper;
import com.brivitra.partner.platform.model.InAliIsv;
import com.brivitra.partner.platform.model.InAliPayMerchant;
import com.brivitra.partner.platform.model.InAliPayMerchantExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 按商户的支付宝进件找到其服务商
 */
@Component
public class AliPayServiceProviderRepository {

    /**
     * Every provider built here reports this sign type; it is not read from the ISV row.
     */
    private static final String SIGN_TYPE = "RSA2";

    @Autowired
    private InAliPayMerchantMapper inAliPayMerchantMapper;
    @Autowired
    private InAliIsvMapper inAliIsvMapper;

    /**
     * 商户 id（两种商户 id 类型均可）
     */
    public AliPayServiceProvider fromMerchantId(LongIdentity merchantId) {
        return fromMerchantId(merchantId.getId());
    }

    /**
     * 商户未进件或服务商不存在时返回 null
     */
    private AliPayServiceProvider fromMerchantId(Long merchantId) {
        InAliPayMerchantExample example = new InAliPayMerchantExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId);
        List<InAliPayMerchant> list = inAliPayMerchantMapper.selectByExample(example);
        // Only the first onboarding row is consulted. A row without an ISV id ends the lookup with
        // null before the second query runs.
        if (list == null || list.isEmpty() || list.get(0).getAliIsvId() == null) {
            return null;
        }
        InAliIsv isv = inAliIsvMapper.selectByPrimaryKey(list.get(0).getAliIsvId());
        if (isv == null) {
            return null;
        }
        return new AliPayServiceProvider(isv.getId(), isv.getPid(), isv.getAppid(), isv.getAliKey(), isv.getPublicKey(),
                SIGN_TYPE, isv.getThisProrata());
    }
}
