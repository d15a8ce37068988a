/*
 * Loads and stores SignMyBankWechatChannel entities through the injected
 * InSignMyBankWechatChannelMapper. Reads turn each row into an entity with
 * SignMyBankWechatChannel.convertToDomain, and writes turn the entity into a row with convertToIn.
 * A record can be looked up by primary key or by merchant id, and both lookups return null when no
 * row matches. Every method rejects a null argument with NullPointerException before it calls the
 * mapper.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InSignMyBankWechatChannelMapper;
import com.brivitra.partner.platform.model.InSignMyBankWechatChannel;
import com.brivitra.partner.platform.model.InSignMyBankWechatChannelExample;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SignMyBankWechatChannelRepository implements Repository<SignMyBankWechatChannel, SignMyBankWechatChannelId> {

    @Autowired
    private InSignMyBankWechatChannelMapper inSignMyBankWechatChannelMapper;

    @Override
    public SignMyBankWechatChannel fromId(SignMyBankWechatChannelId signMyBankWechatChannelId) {
        Objects.requireNonNull(signMyBankWechatChannelId);
        InSignMyBankWechatChannel in = inSignMyBankWechatChannelMapper.selectByPrimaryKey(signMyBankWechatChannelId.getId());
        // convertToDomain maps a missing row (null) to a null result, so callers must check for
        // null.
        return SignMyBankWechatChannel.convertToDomain(in);
    }

    public SignMyBankWechatChannel fromMerchantId(MerchantId merchantId) {
        Objects.requireNonNull(merchantId);
        InSignMyBankWechatChannelExample example = new InSignMyBankWechatChannelExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId());
        List<InSignMyBankWechatChannel> inList = inSignMyBankWechatChannelMapper.selectByExample(example);
        // Only the first matching row is used; if a merchant has several rows, the one returned
        // depends on the order the mapper gives them.
        if(inList != null && inList.size() > 0){
            InSignMyBankWechatChannel in = inList.get(0);
           return SignMyBankWechatChannel.convertToDomain(in);
        }
        return null;
    }

    @Override
    public void update(SignMyBankWechatChannel signMyBankWechatChannel) {
           Objects.requireNonNull(signMyBankWechatChannel);
            // The update is keyed by the id that convertToIn copies from the entity.
            InSignMyBankWechatChannel in = signMyBankWechatChannel.convertToIn();
            inSignMyBankWechatChannelMapper.updateByPrimaryKeySelective(in);
    }

    @Override
    public void save(SignMyBankWechatChannel signMyBankWechatChannel) {
        Objects.requireNonNull(signMyBankWechatChannel);
        // convertToIn reads status.code, so an entity with a null status throws
        // NullPointerException here and in update.
        InSignMyBankWechatChannel in = signMyBankWechatChannel.convertToIn();
        inSignMyBankWechatChannelMapper.insertSelective(in);
    }
}
