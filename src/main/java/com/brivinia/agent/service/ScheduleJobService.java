/*
 * Declares the same three lookups as ScheduleJobLogService, for schedule jobs: findAll by VO,
 * count by criteria and fetch by Integer key.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.ScheduleJobVO;
import com.brivinia.partner.platform.model.ScheduleJob;
import com.brivinia.partner.platform.model.ScheduleJobCriteria;

public interface ScheduleJobService {

    ScheduleJobVO findAll(ScheduleJobVO vo);

    int count(ScheduleJobCriteria criteria);

    ScheduleJob findByPrimarykey(Integer id);
}
