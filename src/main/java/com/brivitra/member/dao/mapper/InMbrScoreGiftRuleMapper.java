/*
 * Score gift rule mapper: selective insert, example and id lookups, and selective update by id.
 */
package com.brivitra.member.dao.mapper;

import com.brivitra.member.dao.mapper.model.InMbrScoreGiftRule;
import com.brivitra.member.dao.mapper.model.InMbrScoreGiftRuleExample;
import java.util.List;

public interface InMbrScoreGiftRuleMapper {
    int insertSelective(InMbrScoreGiftRule record);

    List<InMbrScoreGiftRule> selectByExample(InMbrScoreGiftRuleExample example);

    InMbrScoreGiftRule selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InMbrScoreGiftRule record);
}
