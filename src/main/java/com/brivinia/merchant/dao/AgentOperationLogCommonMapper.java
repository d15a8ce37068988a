/*
 * Data-access interface with a single insert that writes one AgentOperationLogVO as an
 * operation-log row.
 */
package com.brivinia.merchant.dao;

import com.brivinia.merchant.VO.AgentOperationLogVO;

/**
 * @desc 操作日志CommonMapper
 */
public interface AgentOperationLogCommonMapper {
    void insert(AgentOperationLogVO operationLog);
}
