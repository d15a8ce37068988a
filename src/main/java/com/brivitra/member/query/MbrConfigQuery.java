/*
 * Returns a merchant's raw config row, or null when the merchant has none, with no conversion to a
 * domain object.
 */
package com.brivitra.member.query;

import com.brivitra.member.dao.mapper.InMbrConfigMapper;
import com.brivitra.member.dao.mapper.model.InMbrConfig;
import com.brivitra.member.dao.mapper.model.InMbrConfigExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 会员配置查询
 */
@Component
public class MbrConfigQuery {

    @Autowired
    private InMbrConfigMapper inMbrConfigMapper;

    public InMbrConfig queryByMerchantId(Long merchantId) {
        InMbrConfigExample example = new InMbrConfigExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId);
        List<InMbrConfig> list = inMbrConfigMapper.selectByExample(example);
        // Only the first of several matching rows is returned.
        return list.isEmpty() ? null : list.get(0);
    }
}
