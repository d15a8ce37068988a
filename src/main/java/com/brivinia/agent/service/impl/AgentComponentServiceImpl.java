/*
 * Maintains a component tree through AgentComponentCommonMapper. It lists components with a yes/no
 * label, adds roots and children, edits and deletes them, and collects every descendant of a node.
 * getselectSon walks the tree recursively via getDownSelect, which appends to the shared allAgent
 * field; that shared field is why getselectSon is synchronized and recreates the list on each
 * call. Most write methods print an exception and rethrow it, while selectComponent swallows it.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentComponentCommon;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.dao.AgentComponentCommonMapper;
import com.brivinia.agent.service.AgentComponentService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AgentComponentServiceImpl implements AgentComponentService {
	
	/**
	 * Accumulator filled by getDownSelect; it holds one call's result during and right after a
	 * synchronized getselectSon.
	 */
	List<AgentComponentCommon> allAgent;
	
	@Autowired
	private AgentComponentCommonMapper agentComponentCommonMapper;
	
	@Override
	public	AgentComponentCommon selectComponent(AgentComponentCommon vo) {
		AgentComponentCommon result = new AgentComponentCommon();;
		try {
			List<AgentComponentCommon> soures =  agentComponentCommonMapper.selectComponent(vo);
			if(soures.size() != 0) {
				for (int i = 0; i < soures.size(); i++) {
					// isIndex 1 is labelled 是 and 0 is labelled 否; any other value leaves the
					// label unset.
					if(soures.get(i).getIsIndex() == 1) {
						soures.get(i).setIsIndexValue("是");
					}else if(soures.get(i).getIsIndex() == 0) {
						soures.get(i).setIsIndexValue("否");
					}
				}
			}
			result.setAgentComponent(soures);
		}catch(Exception e) {
			e.printStackTrace();
		}
		// If anything above threw, the result is returned with no component list set.
		return result;
	}

	@Override
	public	void addRoleComponent(AgentComponentCommon vo) {
		try{
			agentComponentCommonMapper.addRoleComponent(vo);
		}catch(Exception e) {
			e.printStackTrace();
			// Any failure is rethrown wrapped in a RuntimeException, whether or not it was
			// checked.
			throw new RuntimeException(e);
		}
	}

	@Override
	public	AgentComponentCommon	getCompentDetail(long id) {
		AgentComponentCommon agentComponentCommon	 = agentComponentCommonMapper.getCompentDetail(id);
		return agentComponentCommon;
	}

	@Override
	public	int	editRoleComponent(AgentComponentCommon	vo) throws MyException, Exception {
		int update = 0;
		try{
			update	 = agentComponentCommonMapper.editRoleComponent(vo);
			return update;
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	
	@Override
	public	void			deleteComponent(Long id)	throws Exception,MyException {
		try{
			agentComponentCommonMapper.deleteComponent(id)	;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	@Override
	public	void				addSonComponent(AgentComponentCommon vo)throws Exception,MyException {
		try{
			agentComponentCommonMapper.addSonComponent(vo);
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	@Override
	public	void			deleteson(Long id)	throws Exception,MyException {
		try{
			List<AgentComponentCommon> agentComponent = agentComponentCommonMapper.selectSon(id);
			// Entries under the node are removed through deleteSecond first, and only when
			// selectSon finds any; the node itself is deleted in every case.
			if(agentComponent.size() != 0 ){
				agentComponentCommonMapper.deleteSecond(id);
			}
			agentComponentCommonMapper.deleteComponent(id)	;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	
	@Override
	public synchronized List<AgentComponentCommon>		getselectSon(long id) {
		if(allAgent != null) {
			allAgent = null;
		}
		// A new list on each call means a list returned earlier is not changed by later calls.
		allAgent = new ArrayList<AgentComponentCommon>();
		getDownSelect(id);
		return allAgent;
	}
	/**
	 * Adds all direct children of pid before descending into each in turn. For a root with
	 * children A and B, where A has child A1 and B has child B1, the list is A, B, A1, B1.
	 */
	private void getDownSelect(long pid) {
		List<AgentComponentCommon> agentComponent = agentComponentCommonMapper.selectSon(pid);
		List<Long> allId = new ArrayList<Long>();
		if(agentComponent.size() != 0) {
			for (int i = 0; i < agentComponent.size(); i++) {
				// Each child is copied into a new object holding only id, parentId, name, fname,
				// fshowName and showName.
				AgentComponentCommon agentcomponent = new AgentComponentCommon();
				agentcomponent.setId(agentComponent.get(i).getId());
				allId.add(agentComponent.get(i).getId());
				agentcomponent.setParentId(agentComponent.get(i).getParentId());
				agentcomponent.setName(agentComponent.get(i).getName());;
				agentcomponent.setFname(agentComponent.get(i).getFname());
				agentcomponent.setFshowName(agentComponent.get(i).getFshowName());
				agentcomponent.setShowName(agentComponent.get(i).getShowName());
				allAgent.add(agentcomponent);
			}
			if(allId != null) {
				for(long aid : allId) {
					getDownSelect(aid);
				}
			}
		}	
	}
	
	
}
