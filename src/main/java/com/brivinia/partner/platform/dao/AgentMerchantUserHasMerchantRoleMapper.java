/*
 * Only inserts link rows given as AgentMerchantUserHasMerchantRoleKey objects.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.AgentMerchantUserHasMerchantRoleKey;

public interface AgentMerchantUserHasMerchantRoleMapper {
    int insert(AgentMerchantUserHasMerchantRoleKey record);
}
