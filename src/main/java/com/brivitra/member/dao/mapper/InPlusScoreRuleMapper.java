/*
 * Declares data access for InPlusScoreRule records: selective insert, listing by an
 * InPlusScoreRuleExample filter, reading by Long id and selective update by key.
 */
package com.brivitra.member.dao.mapper;

import com.brivitra.member.dao.mapper.model.InPlusScoreRule;
import com.brivitra.member.dao.mapper.model.InPlusScoreRuleExample;
import java.util.List;

public interface InPlusScoreRuleMapper {
    int insertSelective(InPlusScoreRule record);

    List<InPlusScoreRule> selectByExample(InPlusScoreRuleExample example);

    InPlusScoreRule selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InPlusScoreRule record);
}
