/*
 * Loads and stores SignMyBankWechatChannel domain objects through InSignMyBankWechatChannelMapper.
 * It converts rows with the domain class's convertToDomain and objects with convertToIn. Reads go
 * by primary key or by merchant id. Writes are either an update of an existing row or an insert of
 * a new one. Every public method rejects a null argument with NullPointerException before the
 * mapper is called.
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
        return SignMyBankWechatChannel.convertToDomain(in);
    }

    public SignMyBankWechatChannel fromMerchantId(MerchantId merchantId) {
        Objects.requireNonNull(merchantId);
        InSignMyBankWechatChannelExample example = new InSignMyBankWechatChannelExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId());
        // Filters on merchant id only. With no row the method returns null, and with several rows
        // it keeps the first element the mapper returns.
        List<InSignMyBankWechatChannel> inList = inSignMyBankWechatChannelMapper.selectByExample(example);
        if(inList == null || inList.size() <= 0){
            return null;
        }
        InSignMyBankWechatChannel in = inList.get(0);
        return SignMyBankWechatChannel.convertToDomain(in);
    }

    @Override
    public void update(SignMyBankWechatChannel signMyBankWechatChannel) {
        Objects.requireNonNull(signMyBankWechatChannel);
        InSignMyBankWechatChannel in = signMyBankWechatChannel.convertToIn();
        // The update is keyed by the id carried in the converted object. In the usual MyBatis
        // Generator meaning of selective, only non-null fields are written.
        inSignMyBankWechatChannelMapper.updateByPrimaryKeySelective(in);
    }

    @Override
    public void save(SignMyBankWechatChannel signMyBankWechatChannel) {
        Objects.requireNonNull(signMyBankWechatChannel);
        InSignMyBankWechatChannel in = signMyBankWechatChannel.convertToIn();
        // In the usual MyBatis Generator meaning of selective, the insert writes only the object's
        // non-null fields.
        inSignMyBankWechatChannelMapper.insertSelective(in);
    }
}
