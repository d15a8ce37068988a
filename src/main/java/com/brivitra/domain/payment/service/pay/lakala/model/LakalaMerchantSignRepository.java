/*
 * Loads a merchant's Lakala signing for one pay channel from the agent sign table. It maps the
 * first matching row onto a LakalaMerchantSign and returns null when no row matches.
 */
package com.brivitra.domain.payment.service.pay.lakala.model;

import com.brivitra.domain.constant.CustomerConstant;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivinia.partner.platform.dao.AgentSignLaCaraMapper;
import com.brivinia.partner.platform.model.AgentSignLaCara;
import com.brivinia.partner.platform.model.AgentSignLaCaraCriteria;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 拉卡拉商户签约：按商户和支付通道读取签约信息
 */
@Component
public class LakalaMerchantSignRepository {

    @Autowired
    private AgentSignLaCaraMapper agentSignLaCaraMapper;

    /**
     * 无签约信息时返回 null
     */
    public LakalaMerchantSign fromMerchantId(MerchantId merchantId, PayChannelId payChannelId) {
        AgentSignLaCaraCriteria criteria = new AgentSignLaCaraCriteria();
        criteria.createCriteria()
                .andMerchantIdEqualTo(merchantId.getId())
                .andPayChannelIdEqualTo((int) payChannelId.getId());
        List<AgentSignLaCara> signs = agentSignLaCaraMapper.selectByExample(criteria);
        if (signs == null || signs.isEmpty()) {
            return null;
        }
        // When several rows exist for the same merchant and channel, the first one returned is
        // used.
        AgentSignLaCara sign = signs.get(0);
        LakalaMerchantSign lakalaMerchantSign = new LakalaMerchantSign();
        lakalaMerchantSign.setId(new LakalaMerchantSignId(sign.getId()));
        lakalaMerchantSign.setMerchantId(sign.getMerchantId());
        // Widens the stored int channel id back to Long and keeps null as null instead of unboxing
        // it.
        lakalaMerchantSign.setPayChannelId(sign.getPayChannelId() == null ? null : sign.getPayChannelId().longValue());
        lakalaMerchantSign.setMchId(sign.getMchId());
        lakalaMerchantSign.setCustomerAppId(sign.getAppid());
        // The secret comes from a shared constant and not from the row, so every loaded sign
        // carries the same value.
        lakalaMerchantSign.setCustomerSecret(CustomerConstant.CUSTOMER_KEY);
        return lakalaMerchantSign;
    }
}
