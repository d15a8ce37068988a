/*
 * Pages through scheduled jobs the same way as the log service. It counts all rows with an empty
 * criteria and fetches one page only when the count is positive. It then returns the total and
 * records inside the caller's view object.
 */
package com.brivinia.agent.service.impl;

import com.brivitra.merchant.request.Page;
import com.brivinia.agent.VO.ScheduleJobVO;
import com.brivinia.agent.service.ScheduleJobService;
import com.brivinia.partner.platform.dao.ScheduleJobMapper;
import com.brivinia.partner.platform.model.ScheduleJob;
import com.brivinia.partner.platform.model.ScheduleJobCriteria;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ScheduleJobServiceImpl implements ScheduleJobService {

	@Autowired
	private ScheduleJobMapper scheduleJobMapper;

	@Override
	public ScheduleJobVO findAll(ScheduleJobVO vo) {

		// A default page stands in when the caller sent none.
		Page page = vo.getPage() == null ? new Page() : vo.getPage();
		List<ScheduleJob> scheduleJobs = Collections.emptyList();

		ScheduleJobCriteria criteria = new ScheduleJobCriteria();

		// The count runs before the page is applied, so it is the full total.
		int count = this.count(criteria);
		if (count > 0) {

			// No order clause is set, so page contents follow whatever order the query returns.
			criteria.setPage(page.getGeneraotrPage());

			scheduleJobs = scheduleJobMapper.selectByExample(criteria);

		}
		// Set even when zero, so callers see an empty result with a total of 0.
		page.setTotalCount(count);

		vo.setRecords(scheduleJobs);
		vo.setPage(page);
		return vo;
	}

	@Override
	public int count(ScheduleJobCriteria criteria) {
		return scheduleJobMapper.countByExample(criteria);
	}

	@Override
	public ScheduleJob findByPrimarykey(Integer id) {
		return scheduleJobMapper.selectByPrimaryKey(id);
	}

}
