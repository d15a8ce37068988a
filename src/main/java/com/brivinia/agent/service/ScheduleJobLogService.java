/*
 * Declares schedule-job-log lookups: findAll through a VO, a count by criteria, and a fetch by
 * Integer key.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.ScheduleJobLogVO;
import com.brivinia.partner.platform.model.ScheduleJobLog;
import com.brivinia.partner.platform.model.ScheduleJobLogCriteria;

public interface ScheduleJobLogService {

    ScheduleJobLogVO findAll(ScheduleJobLogVO vo);

    int count(ScheduleJobLogCriteria criteria);

    ScheduleJobLog findByPrimarykey(Integer id);
}
