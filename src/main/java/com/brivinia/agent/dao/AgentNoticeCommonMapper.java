/*
 * Manages platform notices: list-and-count search pairs, add, edit and delete, and status switches
 * by id that return nothing.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.AgentNoticeCommon;
import com.brivinia.agent.VO.AgentNoticeVO;

import java.util.List;

public interface AgentNoticeCommonMapper {

	/** 查询公告信息数据*/
	List<AgentNoticeCommon> search(AgentNoticeVO vo);

	/**
	 * Total for search, taking the same AgentNoticeVO.
	 */
	int searchCount(AgentNoticeVO vo);

	/**新增平台公告 */
	void add(AgentNoticeVO vo);

	/** 删除平台公告 */
	void delete(long id);

	/** 编辑平台公告 */
	void modification(AgentNoticeVO vo);
	/** 查询平台公告详情
	 * @return */
	AgentNoticeCommon getAgentNoticeCommonById(long id);

	/** 已发布 */
	void setIssueStatus(long id);

	/** 设置待发布状态 */
	void setUnIssueStatus(long id);

	/** 校验公告是否被发布
	 * @return */
	int checkNotice(long id);

	/**
	 * Second list-and-count pair over the same filter type as search.
	 */
	List<AgentNoticeCommon> searchIndex(AgentNoticeVO vo);
	int searchIndexCount(AgentNoticeVO vo);

}
