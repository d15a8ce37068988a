/*
 * Finds a merchant's sign record for one channel and builds a XingYeSign from it. Only the
 * merchant number and id come from the row; the app id and the customer key, which becomes the
 * secret, come from PolyPayConfig and are the same for every merchant.
 */
package com.brivitra.domain.payment.service.pay.xingye.model;

import com.brivitra.dddbase.LongIdentity;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.service.config.PolyPayConfig;
import com.brivitra.partner.platform.dao.InSignXingYeMerchantMapper;
import com.brivitra.partner.platform.model.InSignXingYeMerchant;
import com.brivitra.partner.platform.model.InSignXingYeMerchantExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 商户兴业通道签约仓储
 */
@Component
public class XingYeSignRepository {

    @Autowired
    private InSignXingYeMerchantMapper inSignXingYeMerchantMapper;
    @Autowired
    private PolyPayConfig polyPayConfig;

    /**
     * 商户在该通道未签约时返回 null
     */
    public XingYeSign fromMerchantId(LongIdentity merchantId, PayChannelId payChannelId) {
        InSignXingYeMerchantExample example = new InSignXingYeMerchantExample();
        // The channel id is cast to int for the column, so ids beyond the int range would wrap.
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId()).andPayChannelIdEqualTo((int) payChannelId.getId());
        List<InSignXingYeMerchant> list = inSignXingYeMerchantMapper.selectByExample(example);
        if (list == null || list.isEmpty()) {
            return null;
        }
        // If several rows match the same merchant and channel, the first is used.
        InSignXingYeMerchant in = list.get(0);
        XingYeSign xingYeSign = new XingYeSign(polyPayConfig.getCustomerAppId(), polyPayConfig.getCustomerKey(), in.getMchId());
        xingYeSign.setId(new XingYeSignId(in.getId()));
        return xingYeSign;
    }
}
