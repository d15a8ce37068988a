/*
 * Writes operator log records and reads them back as a paged list through one mapper. insertUser
 * copies a request into a new record stamped with the current time. searchAll counts matches, puts
 * the total on a page, then fetches the rows. Both print and rethrow any failure.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentOperationLog;
import com.brivinia.agent.VO.AgentOperationLogVO;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.dao.AgentOperationLogCommonMapper;
import com.brivinia.agent.service.AgentLogService;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AgentLogServiceImpl implements AgentLogService{

	@Autowired
	private AgentOperationLogCommonMapper agentOperationLogCommonMapper;
	
	@Override
	public void insertUser(AgentOperationLogVO vo) throws Exception {
		try {
			// A null vo writes nothing and returns normally.
			if (vo != null) {
				AgentOperationLogVO agentvo = new AgentOperationLogVO();
				// The request's username is stored as the record's account name. Only these five
				// fields and the time are copied.
				agentvo.setAccountName(vo.getUsername());
				agentvo.setStatus(vo.getStatus());
				agentvo.setFlag(vo.getFlag());
				agentvo.setChannel(vo.getChannel());
				agentvo.setIp(vo.getIp());
				agentvo.setOperTime(new Date());
				agentOperationLogCommonMapper.insert(agentvo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw(e);
		}
	}

	@Override
	public AgentOperationLog searchAll(AgentOperationLog vo) throws MyException, Exception {
		// vo must not be null because its page is read. The caller's page object is changed in
		// place to carry the total count.
		AgentOperationLog result = new AgentOperationLog();
		try {
			int count = agentOperationLogCommonMapper.countPage(vo);
			Page page = (vo.getPage() == null ? new Page() :  vo.getPage());
			page.setTotalCount(count);
			result.setPage(page);
			// The rows are queried with vo. When vo.getPage() is null, the Page created above is
			// not the one searchLog receives.
			result.setAgentOperationLogs(agentOperationLogCommonMapper.searchLog(vo));
		} catch (Exception e) {
			e.printStackTrace();
			throw(e);
		}		
		return result;
	}
	
	
}
