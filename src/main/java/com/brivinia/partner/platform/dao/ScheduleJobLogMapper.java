/*
 * Counts ScheduleJobLog rows matching a ScheduleJobLogCriteria and reads one by Integer id.
 */
package com.brivinia.partner.platform.dao;

import com.brivinia.partner.platform.model.ScheduleJobLog;
import com.brivinia.partner.platform.model.ScheduleJobLogCriteria;

public interface ScheduleJobLogMapper {
    int countByExample(ScheduleJobLogCriteria example);

    ScheduleJobLog selectByPrimaryKey(Integer id);
}
