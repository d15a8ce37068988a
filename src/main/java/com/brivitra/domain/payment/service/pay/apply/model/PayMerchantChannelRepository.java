/*
 * Persists PayMerchantChannel entities through a generated mapper over InPayMerchantChannel rows,
 * translating between entity and row in both directions. save converts the entity with warp,
 * inserts the row and copies the generated key back onto the same entity, so a caller holding it
 * sees its id afterwards. fromMerchantId queries by merchant and channel together and rebuilds an
 * entity from the first match, mapping the stored byte back through IsSigned.getSigned.
 */
package com.brivitra.domain.payment.service.pay.apply.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.service.pay.apply.model.PayMerchantChannelId;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InPayMerchantChannelMapper;
import com.brivitra.partner.platform.model.InPayMerchantChannel;
import com.brivitra.partner.platform.model.InPayMerchantChannelExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("payMerchantChannelRepository")
public class PayMerchantChannelRepository implements Repository<PayMerchantChannel, PayMerchantChannelId> {

    @Autowired
    private InPayMerchantChannelMapper inPayMerchantChannelMapper;

    @Override
    public PayMerchantChannel fromId(PayMerchantChannelId payMerchantChannelId) {
        return null;
    }

    @Override
    public void update(PayMerchantChannel payMerchantChannel) {

    }

    @Override
    public void save(PayMerchantChannel payMerchantChannel) {
        // warp leaves the row id unset, so the key comes from the insert.
        InPayMerchantChannel inPayMerchantChannel = warp(payMerchantChannel);
        inPayMerchantChannelMapper.insertSelective(inPayMerchantChannel);
        // Reads the id that the insert wrote back into the row; it is converted with intValue, so
        // ids must fit in an int.
        payMerchantChannel.setId(new PayMerchantChannelId(inPayMerchantChannel.getId().intValue()));
    }

    /**
     * 根据商户id和支付渠道获取已入驻渠道
     * @param merchantId 商户id
     * @param payChannelId 支付渠道
     * @return 未找到时返回null
     */
    public PayMerchantChannel fromMerchantId(MerchantId merchantId, PayChannelId payChannelId){

        InPayMerchantChannelExample inPayMerchantChannelExample = new InPayMerchantChannelExample();
        // Both conditions sit in one criteria and are ANDed, so only rows for this merchant and
        // this channel return; the channel id is cast to int to match the column.
        inPayMerchantChannelExample.createCriteria()
                .andMerchantIdEqualTo(merchantId.getId())
                .andPayChannelIdEqualTo((int)payChannelId.getId());
        List<InPayMerchantChannel> inPayMerchantChannels = this.inPayMerchantChannelMapper.selectByExample(inPayMerchantChannelExample);

        // When several rows match, only the first returned is used; a null or empty result yields
        // null, which the services read as not yet enrolled.
        if(inPayMerchantChannels != null && inPayMerchantChannels.size() > 0){
            InPayMerchantChannel inPayMerchantChannel = inPayMerchantChannels.get(0);
            return new PayMerchantChannel(new PayMerchantChannelId(inPayMerchantChannel.getId().intValue()),
                    new PayChannelId(inPayMerchantChannel.getPayChannelId().intValue()),
                    new MerchantId(inPayMerchantChannel.getMerchantId().longValue()),
                    PayMerchantChannel.IsSigned.getSigned(inPayMerchantChannel.getIsSigned()));
        }
        return null;

    }
    /**
     * Copies the channel id, merchant id and the flag's byte value into a new row; the row id
     * stays unset.
     */
    private InPayMerchantChannel warp(PayMerchantChannel payMerchantChannel){
        InPayMerchantChannel inPayMerchantChannel = new InPayMerchantChannel();
        inPayMerchantChannel.setPayChannelId((int)payMerchantChannel.getPayChannelId().getId());
        inPayMerchantChannel.setMerchantId(payMerchantChannel.getMerchantId().getId());
        inPayMerchantChannel.setIsSigned(payMerchantChannel.getIsSigned().value);
        return inPayMerchantChannel;
    }

}
