/*
 * Counts, lists, inserts, reads by Long id and updates AgentUser rows; countByExample and
 * selectByExample take the same AgentUserCriteria.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentUser;
import com.brivinia.partner.platform.model.AgentUserCriteria;
import java.util.List;

public interface AgentUserMapper {
    int countByExample(AgentUserCriteria example);

    int insertSelective(AgentUser record);

    List<AgentUser> selectByExample(AgentUserCriteria example);

    int updateByPrimaryKeySelective(AgentUser record);

    AgentUser selectByPrimaryKey(Long id);
}
