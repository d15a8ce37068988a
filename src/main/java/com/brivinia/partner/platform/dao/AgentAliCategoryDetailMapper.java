/*
 * Looks up one AgentAliCategoryDetail by its Long primary key.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentAliCategoryDetail;

public interface AgentAliCategoryDetailMapper {
    AgentAliCategoryDetail selectByPrimaryKey(Long id);
}
