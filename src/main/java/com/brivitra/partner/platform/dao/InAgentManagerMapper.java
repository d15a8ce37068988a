/*
 * Mapper for InAgentManager rows: count and list by example criteria, fetch or delete by Long id,
 * insert, and partial update by id. countByExample returns the number of matching rows.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InAgentManager;
import com.brivitra.partner.platform.model.InAgentManagerExample;
import java.util.List;

public interface InAgentManagerMapper {
    int countByExample(InAgentManagerExample example);

    int deleteByPrimaryKey(Long id);

    int insertSelective(InAgentManager record);

    List<InAgentManager> selectByExample(InAgentManagerExample example);

    InAgentManager selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InAgentManager record);
}
