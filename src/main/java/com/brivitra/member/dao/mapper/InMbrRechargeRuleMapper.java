/*
 * Recharge rule mapper: selective insert, example and id lookups, and selective update by id.
 */
package com.brivitra.member.dao.mapper;

import com.brivitra.member.dao.mapper.model.InMbrRechargeRule;
import com.brivitra.member.dao.mapper.model.InMbrRechargeRuleExample;
import java.util.List;

public interface InMbrRechargeRuleMapper {
    int insertSelective(InMbrRechargeRule record);

    List<InMbrRechargeRule> selectByExample(InMbrRechargeRuleExample example);

    InMbrRechargeRule selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InMbrRechargeRule record);
}
