/*
 * Declares data access for InScoreGift records: selective insert, listing by an InScoreGiftExample
 * filter, reading by Long id and selective update by key.
 */
package com.brivitra.member.dao.mapper;

import com.brivitra.member.dao.mapper.model.InScoreGift;
import com.brivitra.member.dao.mapper.model.InScoreGiftExample;
import java.util.List;

public interface InScoreGiftMapper {
    int insertSelective(InScoreGift record);

    List<InScoreGift> selectByExample(InScoreGiftExample example);

    InScoreGift selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InScoreGift record);
}
