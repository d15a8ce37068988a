/*
 * Reads payment channels from the channel table and the merchant-configuration table through two
 * mappers. fromId loads one channel row and returns its name and factory class name, throwing when
 * the row is absent. selectByPayEntryPayTypeMerchantId and payChannelIsSign both query merchant
 * configuration by entry, type and merchant. Each returns an id-only PayChannel, which fromId can
 * then expand into a named channel with a factory.
 */
package com.brivitra.domain.payment.service.pay.payment.model.paychannel;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.execption.ChannelException;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivinia.partner.platform.dao.AgentPayChannelMapper;
import com.brivinia.partner.platform.dao.AgentPayMerchantConfMapper;
import com.brivinia.partner.platform.model.AgentPayChannel;
import com.brivinia.partner.platform.model.AgentPayMerchantConf;
import com.brivinia.partner.platform.model.AgentPayMerchantConfCriteria;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("payChannelRepository")
public class PayChannelRepository implements Repository<PayChannel, PayChannelId> {

    @Autowired
    private AgentPayMerchantConfMapper agentPayMerchantConfMapper;

    @Autowired
    private AgentPayChannelMapper agentPayChannelMapper;

    @Override
    public PayChannel fromId(PayChannelId id) {
        // The long id is narrowed to int for the primary-key lookup, so an id above
        // Integer.MAX_VALUE wraps to another key.
        AgentPayChannel agentPayChannel = agentPayChannelMapper.selectByPrimaryKey((int) id.getId());
        PayChannel payChannel = null;
        if (agentPayChannel != null) {
            payChannel = new PayChannel(agentPayChannel.getName(), agentPayChannel.getClazz());
            payChannel.setId(id);
            return payChannel;
        }
        // A missing row raises BaseException with code 080000 instead of returning null, so
        // callers never receive null from this method.
        throw new BaseException("080000","未配置支付渠道，联系运营商进行配置");
    }

    @Override
    public void update(PayChannel entity) {

    }

    @Override
    public void save(PayChannel entity) {

    }

    public PayChannel selectByPayEntryPayTypeMerchantId(PayEntry payEntry, PayType payType, MerchantId merchantId) throws ChannelException {

        // Matches on all three values: the entry's value, the type's value and the merchant id.
        AgentPayMerchantConfCriteria example = new AgentPayMerchantConfCriteria();
        example.createCriteria()
                .andPayEntryEqualTo(payEntry.value).andPayTypeEqualTo(payType.value)
                .andMerchantIdEqualTo(merchantId.getId());

        List<AgentPayMerchantConf> agentPayMerchantConfs = agentPayMerchantConfMapper.selectByExample(example);
        // A null list or more than one matching row raises ChannelException, so a merchant may
        // have at most one configuration per entry and type.
        if (agentPayMerchantConfs == null || agentPayMerchantConfs.size() > 1) {
            throw new ChannelException();
        }
        // With no configuration row, a fixed channel id is chosen by entry alone and payType is
        // ignored. For example, an ALIPAY request with no row yields id 4 and a UNIONPAY request
        // yields id 13. Any other entry raises ChannelException.
        if (agentPayMerchantConfs.size() == 0) {
            if (payEntry.equals(PayEntry.WXPAY)) {
                return new PayChannel(new PayChannelId(1l));
            }
            if (payEntry.equals(PayEntry.ALIPAY)) {
                return new PayChannel(new PayChannelId(4l));
            }
            if (payEntry.equals(PayEntry.CARDPAY)) {
                return new PayChannel(new PayChannelId(6l));
            }
            if (payEntry.equals(PayEntry.BESTPAY)) {
                return new PayChannel(new PayChannelId(10l));
            }
            if (payEntry.equals(PayEntry.LBFPAY)) {
                return new PayChannel(new PayChannelId(11l));
            }
            if (payEntry.equals(PayEntry.UNIONPAY)) {
                return new PayChannel(new PayChannelId(13l));
            }
            if (payEntry.equals(PayEntry.MSCARDPAY)) {
                return new PayChannel(new PayChannelId(15l));
            }
            throw new ChannelException();
        } else {
            // Exactly one row here, so its channel id decides the result.
            AgentPayMerchantConf agentPayMerchantConf = agentPayMerchantConfs.get(0);
            return new PayChannel(new PayChannelId(agentPayMerchantConf.getPayChannelId()));
        }
    }

    /**
     * 判断支付渠道是否签约
     * @param payEntry
     * @param payType
     * @param merchantId
     */
    public PayChannel payChannelIsSign(PayEntry payEntry, PayType payType, MerchantId merchantId) {
        // Same query as selectByPayEntryPayTypeMerchantId but with no fallback. No row returns
        // null, meaning the merchant has no signed channel for this entry and type. When several
        // rows match, the first is used instead of raising.
        AgentPayMerchantConfCriteria example = new AgentPayMerchantConfCriteria();
        example.createCriteria()
                .andPayEntryEqualTo(payEntry.value).andPayTypeEqualTo(payType.value)
                .andMerchantIdEqualTo(merchantId.getId());

        List<AgentPayMerchantConf> agentPayMerchantConfs = agentPayMerchantConfMapper.selectByExample(example);
        if (agentPayMerchantConfs.size() == 0) return null;
        AgentPayMerchantConf agentPayMerchantConf = agentPayMerchantConfs.get(0);
        return new PayChannel(new PayChannelId(agentPayMerchantConf.getPayChannelId()));
    }
}
