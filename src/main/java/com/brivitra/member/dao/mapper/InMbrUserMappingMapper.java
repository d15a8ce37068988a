/*
 * Declares data access for InMbrUserMapping records: reads by Long id or by an
 * InMbrUserMappingExample filter, with selective insert and update, and delete by id.
 */
package com.brivitra.member.dao.mapper;

import com.brivitra.member.dao.mapper.model.InMbrUserMapping;
import com.brivitra.member.dao.mapper.model.InMbrUserMappingExample;
import java.util.List;

public interface InMbrUserMappingMapper {
    int deleteByPrimaryKey(Long id);

    int insertSelective(InMbrUserMapping record);

    List<InMbrUserMapping> selectByExample(InMbrUserMappingExample example);

    InMbrUserMapping selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InMbrUserMapping record);
}
