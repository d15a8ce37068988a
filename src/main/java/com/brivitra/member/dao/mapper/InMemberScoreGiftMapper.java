/*
 * Declares a single operation, insertSelective, for InMemberScoreGift records.
 */
package com.brivitra.member.dao.mapper;

import com.brivitra.member.dao.mapper.model.InMemberScoreGift;

public interface InMemberScoreGiftMapper {
    int insertSelective(InMemberScoreGift record);
}
