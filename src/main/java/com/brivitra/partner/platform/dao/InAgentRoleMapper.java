/*
 * Id-keyed access to InAgentRole: insert, fetch by Long id and partial update, with no example
 * queries.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InAgentRole;

public interface InAgentRoleMapper {
    int insertSelective(InAgentRole record);

    InAgentRole selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InAgentRole record);
}
