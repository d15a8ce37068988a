/*
 * Looks up a merchant's seller record through the common mapper and turns it into an
 * AliPayMerchantSeller. It accepts any LongIdentity, so either merchant id type can be passed.
 */
package com.brivitra.domain.payment.service.pay.alipay.model;

import com.brivitra.dddbase.LongIdentity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.payment.dal.mapper.AliPayMerchantSellerCommonMapper;
import com.brivitra.payment.dal.model.InAliPayMerchantSeller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 支付宝卖家商户仓储
 */
@Component
public class AliPayMerchantSellerRepository {

    @Autowired
    private AliPayMerchantSellerCommonMapper aliPayMerchantSellerCommonMapper;

    /**
     * 商户 id（两种商户 id 类型均可）
     */
    public AliPayMerchantSeller fromMerchantId(LongIdentity merchantId) {
        return fromMerchantId(merchantId.getId());
    }

    /**
     * 商户不是卖家商户时返回 null
     */
    private AliPayMerchantSeller fromMerchantId(Long merchantId) {
        InAliPayMerchantSeller in = aliPayMerchantSellerCommonMapper.selectByMerchantId(merchantId);
        // Both ids are wrapped as MerchantId whatever identity type the caller passed in; a
        // missing row yields null rather than an exception.
        return in == null ? null : new AliPayMerchantSeller(new MerchantId(in.getMerchantId()), new MerchantId(in.getPMerchantId()), in.getAliPid());
    }
}
