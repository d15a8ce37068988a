/*
 * Manages agent roles and their component assignments, delegating each read and write to
 * MyBatis-style mapper beans. Role search counts matching rows first and then fetches them,
 * returning both in one VO. Add and edit wrap any mapper failure in an unchecked RuntimeException.
 * Component assignment reads the role's current links and then deletes and re-inserts them inside
 * a single transaction that rolls back on any exception. Two static helpers deduplicate and join
 * string arrays.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AddAllotRoleComponentReqDto;
import com.brivinia.agent.VO.AgentComponentCommon;
import com.brivinia.agent.VO.AgentRoleCommon;
import com.brivinia.agent.VO.AgentRoleVO;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.dao.AgentComponentCommonMapper;
import com.brivinia.agent.dao.AgentRoleCommonMapper;
import com.brivinia.agent.dao.AgentRoleHasComponentCommonMapper;
import com.brivinia.agent.service.AgentRoleService;
import com.brivinia.partner.platform.model.AgentRoleHasComponentKey;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AgentRoleServiceImpl implements AgentRoleService{
	
	@Autowired
	private AgentRoleCommonMapper agentRoleCommonMapper;
	
	@Autowired
	private AgentComponentCommonMapper agentComponentCommonMapper;
	
	@Autowired
	private AgentRoleHasComponentCommonMapper agentRoleHasComponentCommonMapper;
	
	
	@Override
	public AgentRoleVO searchAll(AgentRoleVO vo) {
		AgentRoleVO result = new AgentRoleVO();
		try {
			int count = agentRoleCommonMapper.countPage(vo);
			// If the request already carries a Page, that same object gets the total count set on
			// it; otherwise a fresh Page holds only the count.
			Page page = (vo.getPage() == null ? new Page() :  vo.getPage());
			page.setTotalCount(count);
			result.setPage(page);
			List<AgentRoleCommon> sources = agentRoleCommonMapper.searchAll(vo);
			result.setAgentRoleCommons(sources);
		} catch (Exception e) {
			// Wrapping in RuntimeException lets callers skip a throws clause, but the original
			// exception survives only as the cause.
			throw new RuntimeException(e);
		}
		return result;
	}


	@Override
	public int addRole(AgentRoleCommon agentRoleCommon) {
		int sources = 0 ;
		try {
			// The mapper's return value is passed through unchanged; the initial 0 is never
			// returned, because a failure throws instead.
			sources = agentRoleCommonMapper.addRole(agentRoleCommon);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return sources;
	}


	@Override
	public AgentRoleCommon getRoleDetail(Long id) {
		// Unlike add and edit, exceptions here are not wrapped and reach the caller as the mapper
		// throws them.
		AgentRoleCommon agentRoleCommon = agentRoleCommonMapper.getRoleDetail(id);
		return agentRoleCommon;
	}
	
	
	@Override
	public int editRole(AgentRoleCommon agentRoleCommon) {
		int sources = 0;
		try {
			// The update time is always overwritten here, whatever the caller set.
			agentRoleCommon.setUpdateTime(new Date());
			sources = agentRoleCommonMapper.editRole(agentRoleCommon);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return sources;
	}


	@Override
	public List<AddAllotRoleComponentReqDto> getHaving(long roleId) {
		List<AddAllotRoleComponentReqDto> addAllotRoleComponentReqDto = agentRoleHasComponentCommonMapper.selectRoleComponent(roleId);
		return addAllotRoleComponentReqDto;
	}


	@Override
	public List<AgentComponentCommon> getComponentList(AgentComponentCommon vo) {
		List<AgentComponentCommon> list = agentRoleCommonMapper.getComponentList(vo);
		return list;
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public int allotRoleComponent(long roleId, String[] getString) throws MyException, Exception {
		int result = 0 ;
		try {
			// The current links are fetched only to learn whether any exist, which decides if a
			// delete is needed.
			List<AddAllotRoleComponentReqDto> addAllotRoleComponentReqDto = agentRoleHasComponentCommonMapper.selectRoleComponent(roleId);
			// There are four cases. With existing links and new ids, the code deletes and then
			// inserts. With existing links and no ids, it only deletes. With no links and new ids,
			// it only inserts. With neither, nothing runs and 0 is returned. For example, links
			// {1,2} with ids ["3","4"] delete both rows and insert 3 and 4.
			if (addAllotRoleComponentReqDto.size() != 0  && null != getString && getString .length > 0) {
					AgentRoleHasComponentKey key = new AgentRoleHasComponentKey();//按角色删除已有组件
					key.setRoleId(roleId);
					// result is overwritten on every call, so the method returns the last insert's
					// count, or the delete count when nothing is inserted.
					result = agentRoleHasComponentCommonMapper.deleteById(key);
					// Ids are inserted as given, so duplicates are inserted twice.
					for (int i = 0; i < getString.length; i++) {
						AddAllotRoleComponentReqDto addrole = new AddAllotRoleComponentReqDto();
						addrole.setRoleId(roleId);
						// A non-numeric id makes parseLong throw, and rollbackFor =
						// Exception.class then undoes the delete and any inserts already made.
						addrole.setComponentId(Long.parseLong(getString[i]));
						result = agentRoleHasComponentCommonMapper.addroleKey(addrole);
					}
				
			} else if (addAllotRoleComponentReqDto.size() != 0 && (null == getString || getString.length == 0)) {
					AgentRoleHasComponentKey key = new AgentRoleHasComponentKey();//按角色删除已有组件
					key.setRoleId(roleId);
					result = agentRoleHasComponentCommonMapper.deleteById(key);
			} else if (null != getString && getString.length > 0) {
					for(int i = 0 ; i < getString.length ; i++) {
						AddAllotRoleComponentReqDto addrole = new AddAllotRoleComponentReqDto();
						addrole.setRoleId(roleId);
						addrole.setComponentId(Long.parseLong(getString[i]));
						result = agentRoleHasComponentCommonMapper.addroleKey(addrole);
					}
			}
		} catch (Exception e) {
			// Rethrowing the exception unchanged keeps its type, so the transactional rollback
			// rule still applies.
			throw e;
		}
		return result;
	}
	
	
	//数组去重
	public static String[] array_unique(String[] a) {  
		// Only the first occurrence is kept and order is preserved, so ["a","b","a"] gives
		// ["a","b"]. Each contains call scans the list, so the cost grows quadratically with the
		// input size.
		List<String> list = new LinkedList<String>();  
		for(int i = 0; i < a.length; i++) {  
			if(!list.contains(a[i])) {  
				list.add(a[i]);  
			}  
		}  
		return list.toArray(new String[list.size()]);  
	}
	
	//合并两个数组
	public static String[] concat(String[] a, String[] b) {
		// Elements of a come first, then those of b. For example, lengths 2 and 3 give length 5.
		// Neither array may be null.
		String[] c = new String[a.length+b.length];
		System.arraycopy(a, 0, c, 0, a.length);
		System.arraycopy(b, 0, c, a.length, b.length);
		return c;
	}
}
