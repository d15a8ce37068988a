/*
 * Declares data access for InMemberCard records: counting (as long) and listing by an
 * InMemberCardExample filter, reading by id, and selective insert and update, with no delete.
 */
package com.brivitra.member.dao.mapper;

import com.brivitra.member.dao.mapper.model.InMemberCard;
import com.brivitra.member.dao.mapper.model.InMemberCardExample;
import java.util.List;

public interface InMemberCardMapper {
    long countByExample(InMemberCardExample example);

    int insertSelective(InMemberCard record);

    List<InMemberCard> selectByExample(InMemberCardExample example);

    InMemberCard selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InMemberCard record);
}
