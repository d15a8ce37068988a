/*
 * Handles create, read, update and delete for assist records through two mappers.
 * AgentAssistCommonMapper serves the list, count and detail queries, and AgentAssistMapper serves
 * insert, update and delete. add and modification set timestamps before writing. Every method
 * takes a managerId but never reads it. Most methods print and rethrow exceptions; search lets
 * them propagate without printing.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentAssistCommon;
import com.brivinia.agent.VO.AgentAssistVO;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.dao.AgentAssistCommonMapper;
import com.brivinia.agent.service.AssistService;
import com.brivinia.partner.platform.dao.AgentAssistMapper;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 平台协助管理实现
 */
@Service
public class AssistServiceImpl implements AssistService {

	@Autowired
	protected AgentAssistCommonMapper agentAssistCommonMapper;

	@Autowired
	protected AgentAssistMapper agentAssistMapper;

	@Override
	public AgentAssistVO inquire( AgentAssistVO vo ) throws MyException, Exception {
		try {
			// The list query runs before the page is defaulted, so it sees the caller's page,
			// which may be null. The returned vo is the caller's own object, now holding the
			// results.
			List<AgentAssistCommon> amc = agentAssistCommonMapper.inquire( vo );
			Page page = vo.getPage() == null ? new Page() : vo.getPage();
			page.setTotalCount( agentAssistCommonMapper.quantity( vo ) );
			vo.setPage( page );
			vo.setAgentAssistCommons( amc );
			return vo;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public void add( Long managerId, AgentAssistVO vo ) throws MyException, Exception {
		// createTime and updateTime are set from separate new Date() calls, so they can differ by
		// a few milliseconds.
		AgentAssistCommon pas = vo.getAgentAssistCommon();
		try {
			if (pas == null) {
				throw new MyException( "参数为空，添加失败" );
			}
			pas.setCreateTime( new Date() );
			pas.setUpdateTime( new Date() );
			agentAssistMapper.insertSelective( pas );
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public AgentAssistVO search( Long managerId, AgentAssistVO vo ) throws MyException, Exception {
		// Unlike inquire, this method returns a new VO, although the queries still read the
		// caller's vo.
		AgentAssistVO result = new AgentAssistVO();
		Page page = vo.getPage() == null ? new Page() : vo.getPage();
		int searchCount = agentAssistCommonMapper.searchCount( vo );
		page.setTotalCount( searchCount );
		result.setPage( page );
		List<AgentAssistCommon> sources = agentAssistCommonMapper.search( vo );
		result.setAgentAssistCommons( sources );
		return result;
	}

	@Override
	public AgentAssistVO detailed( Long managerId, Long id ) throws MyException, Exception {
		AgentAssistVO result = null;
		try {
			// A missing id leads to MyException instead of an empty result.
			AgentAssistCommon sources = agentAssistCommonMapper.getAgentAssistCommonById( id );
			if (sources == null) {
				throw new MyException( "未找到该条数据" );
			}
			result = new AgentAssistVO();
			result.setAgentAssistCommon( sources );

			if (result == null) {
				throw new MyException( "未找到该条数据" );
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}

	@Override
	@Transactional
	public void modification( Long managerId, AgentAssistVO vo ) throws MyException, Exception {
		AgentAssistCommon pas = vo.getAgentAssistCommon();
		try {
			if (pas == null) {
				throw new MyException( "参数为空，修改失败" );
			}
			// Only updateTime is set here. Which other columns change depends on the non-null
			// fields of the caller's object under a selective update.
			pas.setUpdateTime( new Date() );
			int doStatus = agentAssistMapper.updateByPrimaryKeySelective( pas );
			// A result of zero rows, meaning no record had that id, raises MyException. So does
			// any count other than one.
			if (doStatus != 1) {
				throw new MyException( "执行结果为空，修改异常" );
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	@Transactional
	public void delete( Long managerId, Long id ) throws MyException, Exception {
		try {
			// A null id is ignored. A non-null id that matches nothing also passes silently,
			// because the delete count is not checked.
			if (id != null) {
				agentAssistMapper.deleteByPrimaryKey( id );
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

}
