/*
 * Score gift record mapper, including a long row count by example and delete by id.
 */
package com.brivitra.member.dao.mapper;

import com.brivitra.member.dao.mapper.model.InMbrScoreGiftRecord;
import com.brivitra.member.dao.mapper.model.InMbrScoreGiftRecordExample;
import java.util.List;

public interface InMbrScoreGiftRecordMapper {
    long countByExample(InMbrScoreGiftRecordExample example);

    int deleteByPrimaryKey(Long id);

    int insertSelective(InMbrScoreGiftRecord record);

    List<InMbrScoreGiftRecord> selectByExample(InMbrScoreGiftRecordExample example);

    int updateByPrimaryKeySelective(InMbrScoreGiftRecord record);
}
