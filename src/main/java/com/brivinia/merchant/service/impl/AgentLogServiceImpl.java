/*
 * Records an agent operation log entry. A non-null VO is stamped with the current time and
 * inserted through the common log mapper; a null VO is silently ignored and nothing is written.
 */
package com.brivinia.merchant.service.impl;

import com.brivinia.merchant.VO.AgentOperationLogVO;
import com.brivinia.merchant.dao.AgentOperationLogCommonMapper;
import com.brivinia.merchant.service.AgentLogService;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AgentLogServiceImpl implements AgentLogService {

	@Autowired
	private AgentOperationLogCommonMapper agentOperationLogCommonMapper;

	@Override
	public void insertUser(AgentOperationLogVO agentOperationLogVO) throws Exception {
		if (agentOperationLogVO != null) {
			// The operation time is set here on every insert, so any time the caller already put
			// on the VO is overwritten.
			agentOperationLogVO.setOperTime(new Date());
			agentOperationLogCommonMapper.insert(agentOperationLogVO);
		}
	}
}
