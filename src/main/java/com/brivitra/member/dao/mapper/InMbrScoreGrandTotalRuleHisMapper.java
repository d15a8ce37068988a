/*
 * Insert-only mapper for score grand-total rule history rows.
 */
package com.brivitra.member.dao.mapper;

import com.brivitra.member.dao.mapper.model.InMbrScoreGrandTotalRuleHis;

public interface InMbrScoreGrandTotalRuleHisMapper {
    int insertSelective(InMbrScoreGrandTotalRuleHis record);
}
