/*
 * Declares data access for InMbrScoreStream records: reading by Long id or by an
 * InMbrScoreStreamExample filter, plus insertSelective, updateByPrimaryKeySelective and deletion
 * by id.
 */
package com.brivitra.member.dao.mapper;

import com.brivitra.member.dao.mapper.model.InMbrScoreStream;
import com.brivitra.member.dao.mapper.model.InMbrScoreStreamExample;
import java.util.List;

public interface InMbrScoreStreamMapper {
    int deleteByPrimaryKey(Long id);

    int insertSelective(InMbrScoreStream record);

    List<InMbrScoreStream> selectByExample(InMbrScoreStreamExample example);

    InMbrScoreStream selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InMbrScoreStream record);
}
