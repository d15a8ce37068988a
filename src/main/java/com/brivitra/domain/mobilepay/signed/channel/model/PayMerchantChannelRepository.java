/*
 * Persists PayMerchantChannel entities through a MyBatis mapper by converting them to
 * InPayMerchantChannel rows and back. Both save and update pass through transform, which copies
 * only the entity fields that are non-null. Lookup goes by merchant id plus channel id and
 * rebuilds the entity from the matching row, including its id and its signed status.
 */
package com.brivitra.domain.mobilepay.signed.channel.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InPayMerchantChannelMapper;
import com.brivitra.partner.platform.model.InPayMerchantChannel;
import com.brivitra.partner.platform.model.InPayMerchantChannelExample;

import java.util.List;

import org.apache.commons.lang3.Validate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PayMerchantChannelRepository implements Repository<PayMerchantChannel, PayMerchantChannelId> {
    @Autowired
    private InPayMerchantChannelMapper inPayMerchantChannelMapper;

    @Override
    public PayMerchantChannel fromId(PayMerchantChannelId payMerchantChannelId) {
        return null;
    }

    @Override
    public void update(PayMerchantChannel payMerchantChannel) {
        // Following the MyBatis Generator Selective convention, null columns are not written, so a
        // null merchant or status leaves the stored value unchanged. The entity must already carry
        // an id, which is narrowed to int.
        InPayMerchantChannel in = transform(payMerchantChannel);
        in.setId((int)payMerchantChannel.getId().getId());
        inPayMerchantChannelMapper.updateByPrimaryKeySelective(in);
    }

    @Override
    public void save(PayMerchantChannel payMerchantChannel) {
        InPayMerchantChannel in = transform(payMerchantChannel);
        inPayMerchantChannelMapper.insertSelective(in);
    }

    public PayMerchantChannel fromMerchantIdAndPayChannelId(MerchantId merchantId, Integer payChannelId){
        InPayMerchantChannelExample example = new InPayMerchantChannelExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId()).andPayChannelIdEqualTo(payChannelId);
        List<InPayMerchantChannel> data = inPayMerchantChannelMapper.selectByExample(example);
        // When several rows match, only the first returned row is used, and no match gives null.
        // The stored is_signed byte must be 0 or 1, otherwise getWxStatus throws.
        if(data!=null&&data.size()>0){
            InPayMerchantChannel in = data.get(0);
            PayMerchantChannel payMerchantChannel = new PayMerchantChannel(in.getPayChannelId(),new MerchantId(in.getMerchantId()), PayMerchantChannel.Status.getWxStatus(in.getIsSigned()));
            payMerchantChannel.setId(new PayMerchantChannelId(in.getId().intValue()));
            return payMerchantChannel;
        }
        return null;
    }

    /**
     * Ids are narrowed to int, and the status is stored as its byte, so SIGNED becomes 0. Null
     * fields are left unset on the row rather than written as defaults.
     */
    private InPayMerchantChannel transform(PayMerchantChannel payMerchantChannel) {
        InPayMerchantChannel in = new InPayMerchantChannel();
        if(payMerchantChannel.getId()!=null){
            in.setId((int)payMerchantChannel.getId().getId());
        }
        if(payMerchantChannel.getMerchantId()!=null){
            in.setMerchantId(payMerchantChannel.getMerchantId().getId());
        }
        in.setPayChannelId(payMerchantChannel.getPayChannelId());
        if(payMerchantChannel.getSigned()!=null){
            in.setIsSigned(payMerchantChannel.getSigned().value);
        }
        return in;
    }

    public void delete(PayMerchantChannelId id) {
        // A null id fails here with a NullPointerException before the mapper is ever called.
        Validate.notNull(id);
        inPayMerchantChannelMapper.deleteByPrimaryKey((int)id.getId());
    }
}
