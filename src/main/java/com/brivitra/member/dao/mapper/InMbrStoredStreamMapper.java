/*
 * Declares data access for InMbrStoredStream records: reads by Long id or by an
 * InMbrStoredStreamExample filter, and selective insert and update plus delete, all keyed on the
 * record or its id.
 */
package com.brivitra.member.dao.mapper;

import com.brivitra.member.dao.mapper.model.InMbrStoredStream;
import com.brivitra.member.dao.mapper.model.InMbrStoredStreamExample;
import java.util.List;

public interface InMbrStoredStreamMapper {
    int deleteByPrimaryKey(Long id);

    int insertSelective(InMbrStoredStream record);

    List<InMbrStoredStream> selectByExample(InMbrStoredStreamExample example);

    InMbrStoredStream selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InMbrStoredStream record);
}
