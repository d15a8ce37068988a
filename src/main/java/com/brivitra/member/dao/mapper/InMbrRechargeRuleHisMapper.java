/*
 * Insert-and-read mapper for recharge rule history rows, with no update or delete.
 */
package com.brivitra.member.dao.mapper;

import com.brivitra.member.dao.mapper.model.InMbrRechargeRuleHis;
import com.brivitra.member.dao.mapper.model.InMbrRechargeRuleHisExample;
import java.util.List;

public interface InMbrRechargeRuleHisMapper {
    int insertSelective(InMbrRechargeRuleHis record);

    List<InMbrRechargeRuleHis> selectByExample(InMbrRechargeRuleHisExample example);

    InMbrRechargeRuleHis selectByPrimaryKey(Long id);
}
