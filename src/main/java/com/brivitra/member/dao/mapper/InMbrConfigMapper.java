/*
 * Member configuration mapper: selective insert, example query and primary-key selective update,
 * with no delete.
 */
package com.brivitra.member.dao.mapper;

import com.brivitra.member.dao.mapper.model.InMbrConfig;
import com.brivitra.member.dao.mapper.model.InMbrConfigExample;
import java.util.List;

public interface InMbrConfigMapper {
    int insertSelective(InMbrConfig record);

    List<InMbrConfig> selectByExample(InMbrConfigExample example);

    int updateByPrimaryKeySelective(InMbrConfig record);
}
