/*
 * Declares only inserting and id lookup for InMemberHis records.
 */
package com.brivitra.member.dao.mapper;

import com.brivitra.member.dao.mapper.model.InMemberHis;

public interface InMemberHisMapper {
    int insertSelective(InMemberHis record);

    InMemberHis selectByPrimaryKey(Long id);
}
