/*
 * Declares data access for InMember records: count and list by InMemberExample, read and delete by
 * Long id, selective insert, and two update-by-key variants, updateByPrimaryKeySelective and
 * updateByPrimaryKey.
 */
package com.brivitra.member.dao.mapper;

import com.brivitra.member.dao.mapper.model.InMember;
import com.brivitra.member.dao.mapper.model.InMemberExample;
import java.util.List;

public interface InMemberMapper {
    long countByExample(InMemberExample example);

    int deleteByPrimaryKey(Long id);

    int insertSelective(InMember record);

    List<InMember> selectByExample(InMemberExample example);

    InMember selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InMember record);

    int updateByPrimaryKey(InMember record);
}
