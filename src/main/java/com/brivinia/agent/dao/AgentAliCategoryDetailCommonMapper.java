/*
 * Looks up category details: a list by parent key, and a name map or a single record by category
 * id.
 */
package com.brivinia.agent.dao;

import com.brivinia.partner.platform.model.AgentAliCategoryDetail;

import java.util.List;
import java.util.Map;

public interface AgentAliCategoryDetailCommonMapper {

	List<AgentAliCategoryDetail> getShopType(String keyParents);

	Map<String, Object> getCategoryName(String categoryId);

	AgentAliCategoryDetail getCateDetail(String categeoryId);

}
