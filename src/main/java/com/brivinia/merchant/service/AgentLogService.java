/*
 * Records one agent operation log entry; implementations may throw any Exception.
 */
package com.brivinia.merchant.service;

import com.brivinia.merchant.VO.AgentOperationLogVO;

public interface AgentLogService {

    void insertUser(AgentOperationLogVO agentOperationLogVO) throws Exception;

}
