/*
 * Same shape as the agent-manager mapper but for InAgent: example-based count and list, plus
 * id-keyed select, delete, insert and partial update.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InAgent;
import com.brivitra.partner.platform.model.InAgentExample;
import java.util.List;

public interface InAgentMapper {
    int countByExample(InAgentExample example);

    int deleteByPrimaryKey(Long id);

    int insertSelective(InAgent record);

    List<InAgent> selectByExample(InAgentExample example);

    InAgent selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InAgent record);
}
