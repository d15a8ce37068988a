/*
 * Stores MbrConfig through InMbrConfigMapper, converting with unbox and wrap, and finds a
 * merchant's configuration by merchant id. save and update both convert the whole entity,
 * timestamps included, so the row's times come from the entity and are not set here.
 */
package com.brivitra.member.domain.stored.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.member.dao.mapper.InMbrConfigMapper;
import com.brivitra.member.dao.mapper.model.InMbrConfig;
import com.brivitra.member.dao.mapper.model.InMbrConfigExample;
import com.brivitra.member.share.member.model.CustomRecharge;
import com.brivitra.member.share.member.model.MbrConfigId;
import com.brivitra.member.share.merchant.MerchantId;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 会员配置 仓库
 *
 */
@Component
public class MbrConfigRepository implements Repository<MbrConfig, MbrConfigId> {


    @Autowired
    private InMbrConfigMapper inMbrConfigMapper;

    @Override
    public MbrConfig fromId(MbrConfigId mbrConfigId) {
        return null;
    }

    @Override
    public void update(MbrConfig mbrConfig) {
        InMbrConfig in = unbox(mbrConfig);
        // updateByPrimaryKeySelective skips null fields, so a null custom-recharge value leaves
        // the stored one unchanged.
        inMbrConfigMapper.updateByPrimaryKeySelective(in);
    }

    @Override
    public void save(MbrConfig mbrConfig) {
        InMbrConfig in = unbox(mbrConfig);
        inMbrConfigMapper.insertSelective(in);
        // The entity takes its id from whatever id the record holds after the insert.
        mbrConfig.setId(new MbrConfigId(in.getId()));
    }




    public  MbrConfig findByMerchantId(MerchantId merchantId) {

        InMbrConfigExample example = new InMbrConfigExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId());

        List<InMbrConfig> list = inMbrConfigMapper.selectByExample(example);

        // Only the first matching row is wrapped; an empty result returns null, so wrap never
        // receives a null record from here.
        return list.isEmpty() ? null : wrap(list.get(0));
    }



    public InMbrConfig unbox(MbrConfig mbrConfig) {

        InMbrConfig in = new InMbrConfig();

        in.setId(null == mbrConfig.getId() ? null : mbrConfig.getId().getId());
        in.setCustomRecharge(null == mbrConfig.getCustomRecharge() ? null : mbrConfig.getCustomRecharge().value);
        in.setSubscribePnGiftScore(mbrConfig.getSubscribePnGiftScore());
        in.setCardConsumerGrantScore(mbrConfig.getCardConsumerGrantScore());
        // getTimestamp() and getMerchantId() are dereferenced unconditionally, so both must be
        // set; the only MbrConfig constructor does set a Timestamp.
        in.setUpdateTime(mbrConfig.getTimestamp().getUpdateTime());
        in.setCreateTime(mbrConfig.getTimestamp().getCreateTime());
        in.setMerchantId(mbrConfig.getMerchantId().getId());

        return in;
    }

    public MbrConfig wrap(InMbrConfig in) {
        // wrap has no null guard and must only be given an existing record; the custom-recharge
        // column is decoded through CustomRecharge.getCustomRecharge.
        MbrConfig m     = new MbrConfig(
                new MbrConfigId(in.getId()),
                new MerchantId(in.getMerchantId()),
                CustomRecharge.getCustomRecharge(in.getCustomRecharge()),
                in.getSubscribePnGiftScore(),
                in.getCardConsumerGrantScore(),
                in.getCreateTime(),
                in.getUpdateTime()
        );

        return m;
    }
}
