/*
 * Serves record listing, lookup, creation and editing for a manager, plus a list of agents. Reads
 * go through RecordCommonMapper and AgentCommonMapper, while writes go through
 * AgentWorkLoggingMapper. The paged searches set the page's total count before fetching the rows.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentCommon;
import com.brivinia.agent.VO.AgentVO;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.VO.RecordCommon;
import com.brivinia.agent.VO.RecordCommonVO;
import com.brivinia.agent.dao.AgentCommonMapper;
import com.brivinia.agent.dao.RecordCommonMapper;
import com.brivinia.agent.service.RecordCommonSercice;
import com.brivinia.partner.platform.dao.AgentWorkLoggingMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RecordCommonSerciceImpl implements RecordCommonSercice {
	@Autowired
	protected RecordCommonMapper recordCommonMapper;
	@Autowired
	protected AgentWorkLoggingMapper agentWorkLoggingMapper;
	@Autowired
	private AgentCommonMapper agentCommonMapper;
	/**
	 * Fills a missing vo, page or record with empty objects so the mapper always gets non-null
	 * criteria. The caller's vo is changed in place.
	 */
	@Override
	public RecordCommonVO searchAllr(Long managerId, RecordCommonVO vo) throws Exception {
		RecordCommonVO result = new RecordCommonVO();
		try {
			vo = vo==null ? new RecordCommonVO() : vo;
			Page page = vo.getPage()==null ? new Page() : vo.getPage();
			RecordCommon rc = vo.getRecordCommon()==null?new RecordCommon():vo.getRecordCommon();
			vo.setPage(page);
			vo.setRecordCommon(rc);
			int searchAllrCount = recordCommonMapper.searchAllrCount(vo);
			page.setTotalCount(searchAllrCount);
			result.setPage(page);
			List<RecordCommon> source = recordCommonMapper.searchAllr(vo);
			result.setRecordCommons(source);
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}

	/**
	 * Same steps as searchAllr, but the record's customerServiceId is always set to managerId. Any
	 * value the caller supplied is replaced, so the filter carries that manager's id regardless of
	 * input.
	 */
	@Override
	public RecordCommonVO searchSelf(Long managerId, RecordCommonVO vo) throws Exception {
		RecordCommonVO result = new RecordCommonVO();
		try {
			vo = vo==null ? new RecordCommonVO() : vo;
			Page page = vo.getPage()==null ? new Page() : vo.getPage();
			RecordCommon rc = vo.getRecordCommon()==null?new RecordCommon():vo.getRecordCommon();
			rc.setCustomerServiceId(managerId);
			vo.setPage(page);
			vo.setRecordCommon(rc);
			int searchAllrCount = recordCommonMapper.searchSelfCount(vo);
			page.setTotalCount(searchAllrCount);
			result.setPage(page);
			List<RecordCommon> source = recordCommonMapper.searchSelf(vo);
			result.setRecordCommons(source);
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
		return result;
	}

	/**
	 * Requires vo and its record to be non-null. The record gets managerId as its customer service
	 * id before insertion, and the method returns 0 whatever the insert does.
	 */
	@Override
	@Transactional
	public int create(Long managerId, RecordCommonVO vo) throws Exception {
		try {
			RecordCommon rc = vo.getRecordCommon();
			rc.setCustomerServiceId(managerId);
			agentWorkLoggingMapper.insertSelective(rc);
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
		return 0;
	}

	/**
	 * Copies only content, mobile phone, id and agentId into a new record. Any other fields the
	 * caller sent are left null in the object passed to the selective update.
	 */
	@Override
	@Transactional
	public int edit(Long managerId, RecordCommonVO vo) throws Exception {
		try {
			RecordCommon rc  = new RecordCommon();
			rc.setContent(vo.getRecordCommon().getContent());
			rc.setMobilePhone(vo.getRecordCommon().getMobilePhone());
			rc.setId(vo.getRecordCommon().getId());
			rc.setAgentId(vo.getRecordCommon().getAgentId());
			agentWorkLoggingMapper.updateByPrimaryKeySelective(rc);
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
		return 0;
	}

	@Override
	public RecordCommon info(Long managerId, Long id) throws Exception {
		try{
			RecordCommon info =recordCommonMapper.info(id);
			return info;
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Wraps the agents returned by customerServiceCancel for this manager in an AgentVO.
	 */
	@Override
	public AgentVO listInfo(Long managerId) throws Exception {
		AgentVO av= new AgentVO();
		try{
			List<AgentCommon> ac = agentCommonMapper.customerServiceCancel(managerId);
			av.setAgentCommons(ac);
			return av;
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

}
