/*
 * Manages announcements: paged search, the front-page listing, lookup by id, create, update,
 * delete, and publish or unpublish. Writes to the notice row go through AgentNoticeMapper, while
 * reads and recipient cleanup go through AgentNoticeCommonMapper. Mutating methods are
 * transactional and require the mapper to report exactly one affected row. Problems become
 * MyException, which is printed and rethrown like any other exception.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentNoticeCommon;
import com.brivinia.agent.VO.AgentNoticeVO;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.dao.AgentNoticeCommonMapper;
import com.brivinia.agent.service.NoticeService;
import com.brivinia.partner.platform.dao.AgentNoticeMapper;
import com.brivinia.partner.platform.model.AgentNotice;
import com.brivinia.partner.platform.model.AgentNoticeWithBLOBs;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class NoticeServiceImpl implements NoticeService {
	
	@Autowired
	private AgentNoticeCommonMapper agentNoticeCommonMapper;
	@Autowired
	private AgentNoticeMapper agentNoticeMapper;

	@Override
	public AgentNoticeVO search(Long managerId, AgentNoticeVO vo) throws MyException, Exception {
		// A fresh VO carries the result. The request's page object is reused with its total set
		// from searchCount, and the rows come from search on the same request.
		AgentNoticeVO result = new AgentNoticeVO();
		//初始化分页信息
		Page page = vo.getPage()==null?new Page():vo.getPage();
		int searchCount = this.agentNoticeCommonMapper.searchCount(vo);
		page.setTotalCount(searchCount);
		result.setPage(page);
		//获取数据
		List<AgentNoticeCommon> sources = this.agentNoticeCommonMapper.search(vo);
		result.setAgentNoticeCommons(sources);
		return result;
	}

	@Override
	@Transactional
	public void add(Long managerId, AgentNoticeVO vo) throws MyException, Exception {
		//获取AgentNoticeWithBLOBs对象
		AgentNoticeWithBLOBs pas = vo.getAgentNoticeWithBLOBs();
		try {
			//参数为空
			if(pas == null){
				throw new MyException("参数为空，添加失败");
			}else{
				//默认未发布，未发布时没有发布时间
				if(pas.getPublished()==(byte)1)
				{
					pas.setReleaseTime(new Date());
				}
				//默认账户信息为设置者，设置者ID
				pas.setCreator(managerId);
				//创建时间
				pas.setCreateTime(new Date());
				//修改时间
				pas.setUpdateTime(new Date());
				int doStatus = this.agentNoticeMapper.insertSelective(pas);
				//操作结果为空
				if(doStatus!=1){
					throw new MyException("返回结果为空，添加异常");
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public AgentNoticeVO detailed(Long managerId, Long id) throws MyException, Exception {
		AgentNoticeVO result = null;
		try {
			//未查询到消息
			AgentNoticeCommon sources = this.agentNoticeCommonMapper.getAgentNoticeCommonById(id);
			if(sources == null){
				throw new MyException("未找到该条数据");
			}else{
				result = new  AgentNoticeVO();
				result.setAgentNoticeCommon(sources);
			}
			if(result == null){
				throw new MyException("未找到该条数据");
			}
			return result;
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	@Transactional
	public void modification(Long managerId, AgentNoticeVO vo) throws MyException, Exception {
		//获取AgentNoticeWithBLOBs对象
		AgentNoticeWithBLOBs pas = vo.getAgentNoticeWithBLOBs();
		try {
			if(pas == null){
				throw new MyException("参数为空，修改失败");
			}else{
				// The selective update writes only the non-null fields of the request, so omitted
				// fields keep their stored values. The row is found by the primary key carried in
				// pas.
				pas.setUpdateTime(new Date());
				int doStatus = this.agentNoticeMapper.updateByPrimaryKeySelective(pas);
				if(doStatus!=1){
					throw new MyException("执行结果为空，修改异常");
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	@Transactional
	public void delete(Long managerId, Long id) throws MyException, Exception {
		try {
			//参数为空
			if(id==null){
				throw new MyException("未找到改条参数，删除失败");
			}else{
				//删除数据
				int doStatus = this.agentNoticeMapper.deleteByPrimaryKey(id);
				//操作结果为空
				if(doStatus!=1){
					throw new MyException("执行结果为空，删除异常");
				}
				//将所有收件人删除
				this.agentNoticeCommonMapper.delete(id);
			}
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	@Transactional
	public void setIssueStatus(Long managerId, Long id) throws MyException, Exception {
		try {
			AgentNotice agentNotice = this.agentNoticeMapper.selectByPrimaryKey(id);
			if(agentNotice==null){
				throw new MyException("未找到该条数据，发布失败");
			}else{
				// updateByPrimaryKey writes every column of the loaded row. The row read just
				// above is written back whole, with the new release time, update time and
				// published flag 1.
				agentNotice.setReleaseTime(new Date());
				agentNotice.setUpdateTime(new Date());
				agentNotice.setPublished((byte)1);
				int doStatus = this.agentNoticeMapper.updateByPrimaryKey(agentNotice);
				//操作结果为空
				if(doStatus!=1){
					throw new MyException("执行结果为空，发布异常");
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	@Transactional
	public void setUnsetIssueStatus(Long managerId, Long id) throws MyException, Exception {
		try {
			AgentNotice agentNotice = this.agentNoticeMapper.selectByPrimaryKey(id);
			if(agentNotice==null){
				throw new MyException("未找到该条数据，操作失败");
			}else{
				agentNotice.setUpdateTime(new Date());
				// The release time stays as it was; only the flag and the update time change.
				agentNotice.setPublished((byte)0);
				int doStatus = this.agentNoticeMapper.updateByPrimaryKey(agentNotice);
				//操作结果为空
				if(doStatus!=1){
					throw new MyException("执行结果为空，操作异常");
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		// This runs after the try block, so it happens only when the notice update succeeded. It
		// updates the related common records for this id.
		this.agentNoticeCommonMapper.setUnIssueStatus(id);
	}

	/**前台首页公告查询*/
	@Override
	public AgentNoticeVO searchIndex(Long managerId, AgentNoticeVO vo) throws MyException, Exception {
		AgentNoticeVO result = new AgentNoticeVO();
		
		try {
			
			// A null request is treated as an empty one, which gives default paging.
			vo = vo == null ? new AgentNoticeVO() : vo;
			//初始化分页信息
			Page page = vo.getPage()==null?new Page():vo.getPage();
			result.setPage(page);
			result.setAgentNoticeCommon(null);
			// The count is taken on vo, with the same notice filter
			// that the list query below uses.
			int searchIndexCount = this.agentNoticeCommonMapper.searchIndexCount(vo);
			page.setTotalCount(searchIndexCount);
			result.setPage(page);
			
			//获取数据
			List<AgentNoticeCommon> anc = this.agentNoticeCommonMapper.searchIndex(vo);
			result.setAgentNoticeCommons(anc);
			return result;
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

}
