/*
 * Reads and updates agent WX ISV records. Listing goes through a common mapper that returns a
 * total count and the full list. A single update and a single read by primary key go through a
 * second mapper. Each method prints the stack trace of any failure and rethrows it unchanged.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentWXIsvCommon;
import com.brivinia.agent.VO.AgentWXIsvVO;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.dao.AgentWXIsvCommonMapper;
import com.brivinia.agent.service.AgentWXIsvService;
import com.brivinia.partner.platform.dao.AgentWXIsvMapper;
import com.brivinia.partner.platform.model.AgentWXIsv;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AgentWXIsvServiceImpl implements AgentWXIsvService{

	@Autowired
	private AgentWXIsvMapper agentWXIsvMapper;
	
	@Autowired
	private AgentWXIsvCommonMapper agentWXIsvCommonMapper;
	
	@Override
	public AgentWXIsvVO getAgentInfoList() throws Exception {
		AgentWXIsvVO vo = new AgentWXIsvVO();
		try {
			int count = agentWXIsvCommonMapper.countAgentWXIsvInfoList();
			// With no rows, the returned vo has neither a page nor a list.
			if (count > 0) {
				// vo was just created, so getPage() is always null here and a new Page is always
				// used.
				Page page = (vo.getPage() == null ? new Page() :  vo.getPage());
				page.setTotalCount(count);
				vo.setPage(page);
				// The query takes no arguments, so the page's count is set but no offset or size
				// limits the rows returned.
				List<AgentWXIsvCommon> result = agentWXIsvCommonMapper.getAgentWXIsvInfoList();
				vo.setAgentWXIsvCommons(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return vo;
	}

	@Override
	@Transactional
	public void updatnewProrata(Long userId,AgentWXIsv agentWXIsv) throws Exception {
		try {
			// The affected-row count is discarded, so an id that matches no row completes without
			// any error.
			agentWXIsvMapper.updateByPrimaryKeySelective(agentWXIsv);
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrowing lets the transaction see the failure. By Spring's default, only unchecked
			// exceptions cause a rollback.
			throw e;
		}
	}

	@Override
	public AgentWXIsv getOneInfoForAgentWXIsv(Long userId,Long id) throws Exception {
		try {
			// The mapper's result for id is returned as is.
			AgentWXIsv agentWXIsv = agentWXIsvMapper.selectByPrimaryKey(id);
			return agentWXIsv;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

}
