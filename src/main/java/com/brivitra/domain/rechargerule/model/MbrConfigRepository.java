/*
 * Maps MbrConfig to and from InMbrConfig rows through the MyBatis mapper. save inserts a row and
 * hands the generated key back to the entity, update writes the entity's state by primary key, and
 * findByMerchantId rebuilds a config from a merchant's row. The switch is stored as its value
 * field and turned back into an enum by a byte lookup.
 */
package com.brivitra.domain.rechargerule.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.member.model.CustomRecharge;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.member.dao.mapper.InMbrConfigMapper;
import com.brivitra.member.dao.mapper.model.InMbrConfig;
import com.brivitra.member.dao.mapper.model.InMbrConfigExample;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MbrConfigRepository implements Repository<MbrConfig, MbrConfigId> {

    @Autowired
    private InMbrConfigMapper inMbrConfigMapper;

    @Override
    public MbrConfig fromId(MbrConfigId mbrConfigId) {
        return null;
    }

    /**
     * Needs an entity that already has an id, from save or findByMerchantId, because the id is
     * read first. The row's update time is the current time, not the entity's updateTime.
     */
    @Override
    public void update(MbrConfig mbrConfig) {
        InMbrConfig inMemberConfig = new InMbrConfig();
        inMemberConfig.setId(mbrConfig.getId().getId());
        inMemberConfig.setCustomRecharge(mbrConfig.getCustomRecharge().value);
        inMemberConfig.setMerchantId(mbrConfig.getMerchantId().getId());
        inMemberConfig.setUpdateTime(new Date());
        inMemberConfig.setCreateTime(mbrConfig.getCreateTime());
        inMbrConfigMapper.updateByPrimaryKeySelective(inMemberConfig);
    }

    @Override
    public void save(MbrConfig mbrConfig) {
        InMbrConfig inMemberConfig = new InMbrConfig();
        inMemberConfig.setCustomRecharge(mbrConfig.getCustomRecharge().value);
        inMemberConfig.setMerchantId(mbrConfig.getMerchantId().getId());
        inMemberConfig.setUpdateTime(new Date());
        inMemberConfig.setCreateTime(new Date());
        inMbrConfigMapper.insertSelective(inMemberConfig);
        // Reads the key back from the row object after insertSelective, so the insert must fill in
        // the generated id for the entity to receive a real one.
        mbrConfig.setId(new MbrConfigId(inMemberConfig.getId()));
    }

    public MbrConfig findByMerchantId(MerchantId merchantId) {
        InMbrConfigExample example = new InMbrConfigExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId());
        List<InMbrConfig> list = inMbrConfigMapper.selectByExample(example);
        // No matching row yields null. If several rows share the merchant id, the first one
        // returned is used.
        if (list.size() == 0)
            return null;
        InMbrConfig config = list.get(0);
        return new MbrConfig(new MbrConfigId(config.getId()),new MerchantId(config.getMerchantId()),
                CustomRecharge.getCustomRecharge(config.getCustomRecharge().byteValue()),
                config.getCreateTime(),config.getUpdateTime());
    }
}
