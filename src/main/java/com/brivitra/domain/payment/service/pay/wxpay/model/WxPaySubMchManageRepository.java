/*
 * Looks up a merchant's WeChat sign record by merchant id. The public method returns only the
 * micro merchant id, wrapped as WxPaySubMchManage, while the package-level overload returns the
 * raw row for WxPayServiceProviderRepository.
 */
package com.brivitra.domain.payment.service.pay.wxpay.model;

import com.brivitra.dddbase.LongIdentity;
import com.brivitra.partner.platform.dao.InSignWXSubMchManageMapper;
import com.brivitra.partner.platform.model.InSignWXSubMchManage;
import com.brivitra.partner.platform.model.InSignWXSubMchManageExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 商户的微信特约商户（子商户号）
 */
@Component
public class WxPaySubMchManageRepository {

    @Autowired
    private InSignWXSubMchManageMapper inSignWXSubMchManageMapper;

    public WxPaySubMchManage fromMerchantId(LongIdentity merchantId) {
        // Unwraps the identity to its Long so both overloads share one query.
        InSignWXSubMchManage in = fromMerchantId(merchantId.getId());
        return in == null ? null : new WxPaySubMchManage(in.getMicroMchId());
    }

    /**
     * 商户的签约记录；没有时返回 null
     */
    InSignWXSubMchManage fromMerchantId(Long merchantId) {
        InSignWXSubMchManageExample example = new InSignWXSubMchManageExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId);
        List<InSignWXSubMchManage> list = inSignWXSubMchManageMapper.selectByExample(example);
        // When a merchant has several sign records, the first one returned is used and the rest
        // are ignored; none gives null.
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
