/*
 * Manages version records. The current version, insert, update and delete go through
 * AgentVersionRecodeMapper and AgentComVersionRecodeMapper, while search, detail and the existence
 * check use AgentVersionCommonMapper. Delete and detail first call AgentVersionCheck and act only
 * when it reports exactly one matching row. Both search methods run a count and a list query with
 * the same VO, putting the count into the page they return.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentVersionCommon;
import com.brivinia.agent.VO.AgentVersionCommonVO;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.dao.AgentComVersionRecodeMapper;
import com.brivinia.agent.dao.AgentVersionCommonMapper;
import com.brivinia.agent.service.AgentComVersionRecodeService;
import com.brivinia.partner.platform.dao.AgentVersionRecodeMapper;
import com.brivinia.partner.platform.model.AgentVersionRecode;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AgentComVersionRecodeServiceImpl implements AgentComVersionRecodeService {

	@Autowired
	private AgentVersionRecodeMapper agentVersionRecodeMapper;
	@Autowired
	private AgentComVersionRecodeMapper agentcomVersionRecodeMapper;
	@Autowired
	protected AgentVersionCommonMapper agentVersionCommonMapper;
	
	
	@Override
	public  AgentVersionRecode getNowVersion() {
		AgentVersionRecode agentVersionRecode = agentcomVersionRecodeMapper.displayNowVersion();
		return agentVersionRecode;
	}


	@Override
	@Transactional
	public  void addVersion(Long managerId,AgentVersionCommonVO vo) {
		// A VO without an AgentVersionCommon is ignored silently; otherwise both timestamps are
		// set to the current time before the insert.
		if(vo.getAgentVersionCommon() != null) {
			vo.getAgentVersionCommon().setCreateTime(new Date());
			vo.getAgentVersionCommon().setUpdateTime(new Date());
			agentVersionRecodeMapper.insertSelective(vo.getAgentVersionCommon());
		}
		
	}


	@Override
	@Transactional
	public  void deleteVersion(Long managerId,Long id) {
		// A null id short-circuits before the existence check, so nothing is queried or deleted.
		boolean flag = (id != null && AgentVersionCheck(id)) == true ? true : false;
		if(flag) {	
			agentVersionRecodeMapper.deleteByPrimaryKey(id);
		}
	}


	@Override
	public  AgentVersionCommonVO search(Long managerId,AgentVersionCommonVO vo) {
		
		AgentVersionCommonVO result = new AgentVersionCommonVO();
		
		// The page is used for the result only; unlike searchIndex, it is not stored back into the
		// incoming VO before the queries run.
		Page page = vo.getPage() == null ? new Page() : vo.getPage();

		int searchCount = agentVersionCommonMapper.searchCount(vo);
		page.setTotalCount(searchCount);
		result.setPage(page);

		List<AgentVersionCommon> sources = agentVersionCommonMapper.search(vo);

		result.setAgentVersionCommons(sources);

		return result;
		
	}

	@Override
	public  AgentVersionCommonVO info(Long managerId,Long id) {
		
		AgentVersionCommonVO result = new AgentVersionCommonVO();
		// When the check fails, the result comes back with no AgentVersionCommon set rather than
		// as an error.
		boolean flag = AgentVersionCheck(id);
		
		if(flag) {			
			AgentVersionCommon agentVersionCommon = agentVersionCommonMapper.info(id);
			result.setAgentVersionCommon(agentVersionCommon);
		}
		
		return result;
	}
	
	/**
	 * True only when the check query returns exactly 1; both 0 and counts above 1 mean false.
	 */
	private  boolean AgentVersionCheck(Long id) {
		boolean flag = false;
		int c = agentVersionCommonMapper.check(id);
		if(c == 1) {
			flag = true;
		}
		return flag;
	}


	@Override
	public  AgentVersionCommonVO searchIndex(Long managerId,AgentVersionCommonVO vo) throws Exception {
		AgentVersionCommonVO result = new AgentVersionCommonVO();
		try {
			// A null VO is replaced with a new one, and the page is put into the VO so that the
			// count and list queries both receive it.
			vo = vo == null ? new AgentVersionCommonVO() : vo;
			Page page = vo.getPage() == null ? new Page() : vo.getPage();
			vo.setPage(page);
			// Any AgentVersionCommon the caller sent is cleared before both queries, so it is
			// never passed to them.
			vo.setAgentVersionCommon(null);
			int searchCount = agentVersionCommonMapper.searchCount(vo);
			page.setTotalCount(searchCount);
			result.setPage(page);
			//sources
			List<AgentVersionCommon> sources = agentVersionCommonMapper.search(vo);
			result.setAgentVersionCommons(sources);
			return result;
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}


	@Override
	@Transactional
	public  void modification(Long managerId, AgentVersionCommonVO vo) throws MyException,
			Exception {
		AgentVersionCommon pas = vo.getAgentVersionCommon();
		try{
			// A null AgentVersionCommon means no update; otherwise only the update time is
			// refreshed before the primary-key update.
			if(pas != null){
				pas.setUpdateTime(new Date());
				agentVersionRecodeMapper.updateByPrimaryKeySelective(pas);
			}
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}

	


}
