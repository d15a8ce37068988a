/*
 * Reads and updates agent level records through AgentLevelCommonMapper, returning results wrapped
 * in AgentLevelCommonVO. Every method prints any exception and rethrows it.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentLevelCommon;
import com.brivinia.agent.VO.AgentLevelCommonVO;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.dao.AgentLevelCommonMapper;
import com.brivinia.agent.service.AgentLevelService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AgentLevelServiceImpl implements AgentLevelService {

	@Autowired
	private AgentLevelCommonMapper agentLevelCommonMapper;
	
	@Override
	public AgentLevelCommonVO search(AgentLevelCommonVO vo) throws Exception {
		AgentLevelCommonVO result = new AgentLevelCommonVO();
		try{
			Page page = vo.getPage() == null ? new Page() : vo.getPage();
			// The total comes from countLevel, which takes no arguments, so it does not depend on
			// the VO passed to search.
			int count = agentLevelCommonMapper.countLevel();
			page.setTotalCount(count);
			result.setPage(page);
			List<AgentLevelCommon> sources = agentLevelCommonMapper.search(vo);
			result.setAgentLevelCommons(sources);
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
		return result;
	}

	@Override
	public int update(AgentLevelCommon vo) throws Exception {
		try{
			int upNum = agentLevelCommonMapper.update(vo);
			// Zero or several affected rows both raise 修改失败, so the method either returns 1 or
			// throws.
			if(upNum != 1){
				throw new Exception("修改失败");
			}
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
		return 1;
	}

	@Override
	public AgentLevelCommonVO searchById(Long id) throws Exception {
		AgentLevelCommonVO result = new AgentLevelCommonVO();
		try{
			AgentLevelCommon level = agentLevelCommonMapper.searchById(id);
			result.setAgentLevelCommon(level);
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
		return result;
	}


	@Override
	public AgentLevelCommonVO searchBylevel() throws Exception {
		AgentLevelCommonVO result = new AgentLevelCommonVO();
		try{
			// Returns the full level list from searchLevel, with no paging or total count.
			List<AgentLevelCommon> levels= agentLevelCommonMapper.searchLevel();
			result.setAgentLevelCommons(levels);
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
		return result;
	}

}
