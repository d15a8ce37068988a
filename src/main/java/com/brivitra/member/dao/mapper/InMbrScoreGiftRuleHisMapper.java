/*
 * Score gift rule history mapper with only insert and read by id.
 */
package com.brivitra.member.dao.mapper;

import com.brivitra.member.dao.mapper.model.InMbrScoreGiftRuleHis;

public interface InMbrScoreGiftRuleHisMapper {
    int insertSelective(InMbrScoreGiftRuleHis record);

    InMbrScoreGiftRuleHis selectByPrimaryKey(Long id);
}
