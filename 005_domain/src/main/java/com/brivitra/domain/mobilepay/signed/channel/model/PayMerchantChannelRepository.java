/*
 * Maps the merchant-channel entity to and from the InPayMerchantChannel row through the generated
 * mapper. save and update both build the row with transform, and update then sets the key again
 * from the entity id. Lookup by merchant and channel rebuilds the entity and copies back the row
 * id.
 */
package com.brivitra.domain.mobilepay.signed.channel.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InPayMerchantChannelMapper;
import com.brivitra.partner.platform.model.InPayMerchantChannel;
import com.brivitra.partner.platform.model.InPayMerchantChannelExample;
import com.google.common.base.Preconditions;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PayMerchantChannelRepository implements Repository <PayMerchantChannel,PayMerchantChannelId> {

    @Autowired
    private InPayMerchantChannelMapper inPayMerchantChannelMapper;


    @Override
    public PayMerchantChannel fromId(PayMerchantChannelId payMerchantChannelId) {
        return null;
    }

    @Override
    public void update(PayMerchantChannel payMerchantChannel) {
        InPayMerchantChannel in = transform(payMerchantChannel);
        // Requires a set id: unlike transform, this calls getId() without a null check and narrows
        // the long to int.
        in.setId((int)payMerchantChannel.getId().getId());
        // A selective update writes only non-null fields, so a null signed status or merchant id
        // leaves that stored column unchanged.
        inPayMerchantChannelMapper.updateByPrimaryKeySelective(in);
    }

    @Override
    public void save(PayMerchantChannel payMerchantChannel) {
        InPayMerchantChannel in = transform(payMerchantChannel);
        // A selective insert skips null fields; the generated key is not copied back onto the
        // entity here.
        inPayMerchantChannelMapper.insertSelective(in);
    }


    public PayMerchantChannel fromMerchantIdAndPayChannelId(MerchantId merchantId,Integer payChannelId){
        InPayMerchantChannelExample example = new InPayMerchantChannelExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId()).andPayChannelIdEqualTo(payChannelId);
        List<InPayMerchantChannel> list = inPayMerchantChannelMapper.selectByExample(example);
        // With several matching rows only the first is used; with none, the method returns null
        // rather than throwing.
        if(list != null && list.size() > 0){
            InPayMerchantChannel in = list.get(0);
            PayMerchantChannel payMerchantChannel = new PayMerchantChannel(in.getPayChannelId(),
                            new MerchantId(in.getMerchantId()),
                            PayMerchantChannel.Status.getWxStatus(in.getIsSigned()));
            payMerchantChannel.setId(new PayMerchantChannelId(in.getId().intValue()));
            return payMerchantChannel;
        }
        return null;
    }



    private InPayMerchantChannel transform(PayMerchantChannel payMerchantChannel){
        InPayMerchantChannel in = new InPayMerchantChannel();
        // Each field is copied only when present, so a new entity without an id leaves the key
        // unset for insert.
        if(payMerchantChannel.getId() !=null){
            in.setId((int)payMerchantChannel.getId().getId());
        }
        if(payMerchantChannel.getMerchantId() != null){
            in.setMerchantId(payMerchantChannel.getMerchantId().getId());
        }

        in.setPayChannelId(payMerchantChannel.getPayChannelId());
        if(payMerchantChannel.getSigned() != null){
            in.setIsSigned(payMerchantChannel.getSigned().value);
        }
        return in;
    }


    /**
     * 删除
     */
    public void delete(PayMerchantChannelId id) {
        Preconditions.checkNotNull(id);
        inPayMerchantChannelMapper.deleteByPrimaryKey((int)id.getId());
    }
}
