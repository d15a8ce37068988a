/*
 * Score grand-total rule mapper: selective insert, example query, id lookup and selective update
 * by id, skipping null properties.
 */
package com.brivitra.member.dao.mapper;

import com.brivitra.member.dao.mapper.model.InMbrScoreGrandTotalRule;
import com.brivitra.member.dao.mapper.model.InMbrScoreGrandTotalRuleExample;
import java.util.List;

public interface InMbrScoreGrandTotalRuleMapper {
    int insertSelective(InMbrScoreGrandTotalRule record);

    List<InMbrScoreGrandTotalRule> selectByExample(InMbrScoreGrandTotalRuleExample example);

    InMbrScoreGrandTotalRule selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InMbrScoreGrandTotalRule record);
}
