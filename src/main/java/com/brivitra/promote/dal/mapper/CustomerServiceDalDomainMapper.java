/*
 * Takes an untyped Map, so its key names are not checked at compile time.
 */
package com.brivitra.promote.dal.mapper;

import java.util.Map;

public interface CustomerServiceDalDomainMapper {

    /**
     * 把客服(managerId)名下的服务商(agentIds)交接给 toManagerId
     */
    int updateCustomerOfAgentByCancel(Map<String, Object> agentMap);
}
