/*
 * Pages through schedule job log records. It counts every row with an empty criteria. Only when
 * rows exist does it set the page window and a newest-first order, then fetch the rows through the
 * second mapper. It writes the total and the rows back into the caller's view object. Single
 * lookups and counts go straight to the generated mapper.
 */
package com.brivinia.agent.service.impl;

import com.brivitra.merchant.request.Page;
import com.brivinia.agent.VO.ScheduleJobLogCommon;
import com.brivinia.agent.VO.ScheduleJobLogVO;
import com.brivinia.agent.dao.ScheduleJobLogCommonMapper;
import com.brivinia.agent.service.ScheduleJobLogService;
import com.brivinia.partner.platform.dao.ScheduleJobLogMapper;
import com.brivinia.partner.platform.model.ScheduleJobLog;
import com.brivinia.partner.platform.model.ScheduleJobLogCriteria;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ScheduleJobLogServiceImpl implements ScheduleJobLogService {

	@Autowired
	private ScheduleJobLogMapper scheduleJobLogMapper;

	@Autowired
	private ScheduleJobLogCommonMapper scheduleJobLogCommonMapper;

	@Override
	public ScheduleJobLogVO findAll(ScheduleJobLogVO vo) {
		// A missing page is replaced by a default one, so the total below always has a page to
		// land on.
		Page page = vo.getPage() == null ? new Page() : vo.getPage();
		// Stays empty when the count is zero, so no row query is run.
		List<ScheduleJobLogCommon> scheduleJobLogs = Collections.emptyList();

		ScheduleJobLogCriteria criteria = new ScheduleJobLogCriteria();

		// Counted before any page window is set, so the total covers all rows rather than one
		// page.
		int count = this.count(criteria);
		if (count > 0) {

			criteria.setPage(page.getGeneraotrPage());
			// Newest log entries come first, by creation time.
			criteria.setOrderByClause("sjl.create_time desc");

			scheduleJobLogs = scheduleJobLogCommonMapper.selectFullByCriteria(criteria);

		}
		// Set even when zero, so callers see an empty result with a total of 0.
		page.setTotalCount(count);

		vo.setRecords(scheduleJobLogs);
		vo.setPage(page);
		return vo;
	}

	@Override
	public int count(ScheduleJobLogCriteria criteria) {
		return scheduleJobLogMapper.countByExample(criteria);
	}

	@Override
	public ScheduleJobLog findByPrimarykey(Integer id) {
		return scheduleJobLogMapper.selectByPrimaryKey(id);
	}

}
